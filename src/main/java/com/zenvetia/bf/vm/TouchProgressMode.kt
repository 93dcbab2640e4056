package com.zenvetia.bf.vm

/** Which way a drag on the replay's progress goes: back (left) or forward (right). */
enum class TouchProgressMode { ProgressLeft, ProgressRight }
