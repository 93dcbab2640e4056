package coursetab

import com.zenvetia.calligraphy.base.IKeepEntity

/**
 * A tab of the course centre's course list: its title, the kind of list it shows (0 experience,
 * 1 public, 2 advanced) and its position.
 */
data class QualityTab(
    var title: String,
    var type: Int,
    var position: Int
) : IKeepEntity
