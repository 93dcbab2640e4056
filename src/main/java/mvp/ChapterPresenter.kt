package mvp

/**
 * What the chapter (anchor point) list of the recorded-lesson player asks of its player: jump to a
 * chapter's time (seconds, as the chapter gives it).
 */
interface ChapterPresenter {
    fun seekTo(time: String)
}
