package com.zenvetia.calligraphy.ui.bbs.mypraise

/**
 * The host of MyPraiseFragment (MyPraiseActivity), which the list is loaded for.
 */
interface MiniProgramShareHelper
