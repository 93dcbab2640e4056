/*
 * Builds the view models of the BBS screens for a ViewModelProvider and hands each
 * repository-based model the one BBSRepository given to the factory, so those models share it.
 * Extending AbstractSavedStateViewModelFactory ties the factory to a SavedStateRegistryOwner and
 * optional default arguments. The library calls create only when no model is stored yet under the
 * requested key. create tests the requested class against a fixed list in order and constructs the
 * first match. A class that is not on the list ends in an IllegalArgumentException.
 */
package com.zenvetia.calligraphy.ui.bbs

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.zenvetia.calligraphy.base.ServiceLocator
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassHomeWorkViewModel
import com.zenvetia.calligraphy.ui.bbs.home.homefocus.HomeFocusViewModel
import com.zenvetia.calligraphy.ui.bbs.home.homeprime.HomePrimePostViewModel
import com.zenvetia.calligraphy.ui.bbs.makepic.MakePicMainViewModel
import com.zenvetia.calligraphy.ui.bbs.mycomment.MyCommentViewModel
import com.zenvetia.calligraphy.ui.bbs.mycomment.receive.MyCommentMeViewModel
import com.zenvetia.calligraphy.ui.bbs.mypraise.MyPraiseViewModel
import com.zenvetia.calligraphy.ui.bbs.mypraise.receive.MyPraiseMeViewModel
import com.zenvetia.calligraphy.ui.bbs.mywork.MyHomeWorkViewModel
import com.zenvetia.calligraphy.ui.bbs.mywork.MyNoteCourseListViewModel
import com.zenvetia.calligraphy.ui.bbs.mywork.MyWorkTabViewModel
import com.zenvetia.calligraphy.ui.bbs.note.CourseNoteListViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailFragmentViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingMainViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingCategoryViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailMateCopyViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingFootprintViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingGiftCourseViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingMainViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchInputViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingSearchViewModel
import com.zenvetia.calligraphy.ui.bbs.painting.StudentPaintingListViewModel
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel
import com.zenvetia.calligraphy.ui.bbs.send.SendSkuCategoryViewModel
import com.zenvetia.calligraphy.ui.bbs.topic.TopicDetailViewModel
import com.zenvetia.calligraphy.ui.bbs.topic.TopicPostListViewModel
import com.zenvetia.calligraphy.ui.bbs.user.TeacherIntroViewModel
import com.zenvetia.calligraphy.ui.bbs.user.UserPageViewModel

/**
 * ViewModelFactory工厂类
 */
class BBSViewModelFactory(
        private val repo: BBSRepository,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * key is the provider's storage key and handle the saved state for it, both supplied by the
     * library. Each test is modelClass.isAssignableFrom(X), which holds when the requested class
     * is X or a supertype of X, and the first branch that holds wins. A request for a type that
     * several listed classes share therefore stops at the first of them, so branch order decides
     * the result for such requests.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The when yields the built model, and the trailing cast to T is unchecked. It holds
        // because a branch is taken only when modelClass accepts the class that branch builds.
        return when {
            // Example: a request for HomePrimePostViewModel passes this first test and gets a new
            // instance built on the factory's repo.
            modelClass.isAssignableFrom(HomePrimePostViewModel::class.java) -> {
                HomePrimePostViewModel(repo)
            }
            modelClass.isAssignableFrom(MyPraiseViewModel::class.java) -> {
                MyPraiseViewModel(repo)
            }
            modelClass.isAssignableFrom(MyCommentViewModel::class.java) -> {
                MyCommentViewModel(repo)
            }
            modelClass.isAssignableFrom(HomeFocusViewModel::class.java) -> {
                HomeFocusViewModel(repo)
            }
            modelClass.isAssignableFrom(UserPageViewModel::class.java) -> {
                UserPageViewModel(repo)
            }
            modelClass.isAssignableFrom(ClassHomeWorkViewModel::class.java) -> {
                ClassHomeWorkViewModel(repo)
            }
            modelClass.isAssignableFrom(MyHomeWorkViewModel::class.java) -> {
                MyHomeWorkViewModel(repo)
            }
            modelClass.isAssignableFrom(PostDetailViewModel::class.java) -> {
                PostDetailViewModel(repo)
            }
            modelClass.isAssignableFrom(TeacherIntroViewModel::class.java) -> {
                TeacherIntroViewModel(repo)
            }
            modelClass.isAssignableFrom(MyCommentMeViewModel::class.java) -> {
                MyCommentMeViewModel(repo)
            }
            modelClass.isAssignableFrom(MyPraiseMeViewModel::class.java) -> {
                MyPraiseMeViewModel(repo)
            }
            modelClass.isAssignableFrom(TopicDetailViewModel::class.java) -> {
                TopicDetailViewModel(repo)
            }
            modelClass.isAssignableFrom(TopicPostListViewModel::class.java) -> {
                TopicPostListViewModel(repo)
            }
            // ServiceLocator.context() is cast to Application, and that cast throws
            // ClassCastException if the returned context is not an Application.
            modelClass.isAssignableFrom(SendSkuCategoryViewModel::class.java) -> {
                // The only branch not built from repo: it takes the application from
                // ServiceLocator, so the factory's repo plays no part here.
                SendSkuCategoryViewModel(ServiceLocator.context() as android.app.Application)
            }
            // A new model must go above any listed class it is a supertype of, or that earlier
            // branch would capture its requests and build the subclass instead.
            modelClass.isAssignableFrom(MyWorkTabViewModel::class.java) -> {
                MyWorkTabViewModel(repo)
            }
            modelClass.isAssignableFrom(CourseNoteListViewModel::class.java) -> {
                CourseNoteListViewModel(repo)
            }
            // PaintingMainViewModel and NewPaintingMainViewModel are separate entries, and which
            // one a screen gets depends only on the class it requests.
            modelClass.isAssignableFrom(PaintingMainViewModel::class.java) -> {
                PaintingMainViewModel(repo)
            }
            modelClass.isAssignableFrom(NewPaintingMainViewModel::class.java) -> {
                NewPaintingMainViewModel(repo)
            }
            modelClass.isAssignableFrom(PaintingSearchViewModel::class.java) -> {
                PaintingSearchViewModel(repo)
            }
            modelClass.isAssignableFrom(PaintingDetailViewModel::class.java) -> {
                PaintingDetailViewModel(repo)
            }
            modelClass.isAssignableFrom(PaintingFootprintViewModel::class.java) -> {
                PaintingFootprintViewModel(repo)
            }
            modelClass.isAssignableFrom(NewPaintingDetailViewModel::class.java) -> {
                NewPaintingDetailViewModel(repo)
            }

            modelClass.isAssignableFrom(NewPaintingDetailFragmentViewModel::class.java) -> {
                NewPaintingDetailFragmentViewModel(repo)
            }

            modelClass.isAssignableFrom(MakePicMainViewModel::class.java) -> {
                MakePicMainViewModel(repo)
            }
            modelClass.isAssignableFrom(MyNoteCourseListViewModel::class.java) -> {
                MyNoteCourseListViewModel(repo)
            }
            modelClass.isAssignableFrom(PaintingSearchInputViewModel::class.java) -> {
                PaintingSearchInputViewModel(repo)
            }
            modelClass.isAssignableFrom(PaintingCategoryViewModel::class.java) -> {
                PaintingCategoryViewModel(repo)
            }
            modelClass.isAssignableFrom(PaintingDetailMateCopyViewModel::class.java) -> {
                PaintingDetailMateCopyViewModel(repo)
            }
            modelClass.isAssignableFrom(StudentPaintingListViewModel::class.java) -> {
                StudentPaintingListViewModel(repo)
            }
            // This is the last listed class. Any request that no branch accepts falls to the else,
            // which throws IllegalArgumentException with the class name, for example a BBS model
            // that was added but not listed here.
            modelClass.isAssignableFrom(PaintingGiftCourseViewModel::class.java) -> {
                PaintingGiftCourseViewModel(repo)
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }


}
