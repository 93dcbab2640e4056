package uistate

/**
 * Each public getter returns the private constant of the same base name, for example stateFour1
 * gives 4.
 */
object StateCodes {
    private val stateZero = 0
    private val stateOne = 1
    private val stateTwo = 2
    private val stateThree = 3
    private val stateFour = 4
    private val stateFive = 5
    private val stateSix = 6
    private val stateSeven = 7

    val stateFour1: Int get() = stateFour
    val stateOne1: Int get() = stateOne
    val stateThree1: Int get() = stateThree
    val stateZero1: Int get() = stateZero
    val stateFive1: Int get() = stateFive
    val stateSeven1: Int get() = stateSeven
    val stateSix1: Int get() = stateSix
    val stateTwo1: Int get() = stateTwo
}
