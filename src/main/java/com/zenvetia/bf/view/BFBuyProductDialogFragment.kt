/*
 * Shows course goods as pages in a ViewPager. The goods list and the course come from the
 * arguments and go to BuyProductAdapter together with the orientation and this fragment as
 * listener, and the pager starts on its middle page. Card fragments report back through
 * BFBuyProductCardFragment.Listener: a purchase tap goes to the item callback, bought goods are
 * removed from the adapter, and dismissal fires the close callback. The root view is scaled up in
 * portrait and reset in landscape whenever the view is created or the configuration changes.
 */
package com.zenvetia.bf.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvetia.bf.adapter.BuyProductAdapter
import com.zenvetia.bf.databinding.BfBuyProductDialogBinding
import com.zenvetia.bf.fragment.BFBuyProductCardFragment
import com.zenvetia.bf.fragment.HVBaseDialog
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.course.ui.video.fragvideo.entity.CourseGoodsEntity

class BFBuyProductDialogFragment : HVBaseDialog(), BFBuyProductCardFragment.Listener {

    lateinit var mViewBinding: BfBuyProductDialogBinding

    /**
     * Both callbacks live only in fields set by setCallbacks, not in the arguments, so they stay
     * null until that method is called.
     */
    private var closeCallback: (() -> Unit)? = null

    private var itemCallback: ((CourseGoodsEntity) -> Unit)? = null

    private var adapter: BuyProductAdapter? = null

    /**
     * Read lazily from the arguments on first access. It is null when no arguments or no
     * "bundleData" entry exist.
     */
    private val goodsList: ArrayList<CourseGoodsEntity>? by lazy {
        arguments?.getParcelableArrayList<CourseGoodsEntity>("bundleData")
    }

    private val course: CourseEntity? by lazy {
        arguments?.getParcelable<CourseEntity>("bundleDataExt1")
    }

    private fun setupViewPager() {
        // Keeps up to three pages on each side of the current one alive.
        mViewBinding.viewPager.offscreenPageLimit = 3
        adapter = BuyProductAdapter(childFragmentManager, course, goodsList, isPortrait(), this)
        mViewBinding.viewPager.adapter = adapter
        // Centres the pager right after the adapter is attached.
        onCancel()
        mViewBinding.nextButton.setOnClickListener {
            this.onNextClick(it)
        }
        mViewBinding.prevButton.setOnClickListener {
            this.onPrevClick(it)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNextClick(v: View) {
        this.moveNext()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrevClick(v: View) {
        this.movePrev()
    }

    private fun moveNext() {
        // Moves one page forward. ViewPager keeps the index within its page range, so the last
        // page stays put.
        mViewBinding.viewPager.currentItem = ++mViewBinding.viewPager.currentItem
    }

    private fun movePrev() {
        mViewBinding.viewPager.currentItem = --mViewBinding.viewPager.currentItem
    }

    /**
     * 点击购买
     */
    override fun onPurchase(entity: CourseGoodsEntity?) {
        // Null selections are ignored, so the item callback only ever receives a real entity.
        if (entity == null){
            return
        }

        itemCallback?.invoke(entity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateScale()
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = BfBuyProductDialogBinding.inflate(inflater, container, false)
        updateScale()
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    fun setCallbacks(closeCallback: (() -> Unit)?, itemCallback: ((CourseGoodsEntity) -> Unit)?) {
        this.closeCallback = closeCallback
        this.itemCallback = itemCallback
    }

    fun updateScale() {
        // onConfigurationChanged can arrive before onCreateView, while the binding is not yet
        // inflated.
        if (!this::mViewBinding.isInitialized){
            return
        }

        // In portrait the root is enlarged to 125% on both axes. In landscape it is set back to
        // its natural size.
        if (!isPortrait()){
            mViewBinding.root.scaleX = 1.0f
            mViewBinding.root.scaleY = 1.0f
        } else {
            mViewBinding.root.scaleX = 1.25f
            mViewBinding.root.scaleY = 1.25f
        }
    }

    override fun onCancel() {
        val totle = adapter?.count
        val current = (adapter?.count?:2)/2
        "totle : $totle === current : $current"
        // Jumps without animation to index count / 2. For example, 5 pages give page 2 and 4 pages
        // also give page 2. If there is no adapter, the fallback gives 2 / 2 = 1.
        mViewBinding.viewPager.setCurrentItem((adapter?.count?:2)/2, false)
    }

    override fun onDismiss() {
        // Dismisses first and then runs the close callback, so the listener runs after the dialog
        // has been asked to close.
        dismissAllowingStateLoss()
        closeCallback?.invoke()
    }

    override fun onBuyProduct(entity: CourseGoodsEntity?) {
        // Passes the entity to the adapter's removeGoods. Nothing happens if the adapter has not
        // been created yet.
        adapter?.removeGoods(entity)
    }
}
