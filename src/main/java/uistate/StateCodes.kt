package uistate

/**
 * View tags of the learn course list. The ...Active codes mark a row's control as shown and
 * clickable (controlInactive as hidden); the ...Clicked codes tell the item listener which control
 * was clicked. Each getter returns the private constant of its number, for example rowClicked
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

    val rowClicked: Int get() = stateFour
    val courseDataClicked: Int get() = stateOne
    val downloadClicked: Int get() = stateThree
    val controlInactive: Int get() = stateZero
    val courseDataActive: Int get() = stateFive
    val downloadActive: Int get() = stateSeven
    val courseTaskActive: Int get() = stateSix
    val courseTaskClicked: Int get() = stateTwo
}
