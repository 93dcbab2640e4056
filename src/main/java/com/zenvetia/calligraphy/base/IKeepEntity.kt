package com.zenvetia.calligraphy.base

/**
 * Marks the classes that are read from or written to JSON, so that their members keep their names.
 */
interface IKeepEntity
