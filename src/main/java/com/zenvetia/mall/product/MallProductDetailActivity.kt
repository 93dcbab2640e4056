/*
 * Shows one mall product's detail page. An Intent extra carries the product id, onCreate hands it
 * to MallProductDetailViewModel, and observers on its LiveData fields render the banner, price,
 * description images, attributes, service tags, coupons and labels whenever a product detail
 * arrives. Clicks either call back into the view model (buy, add to cart) or open dialogs and
 * other screens, and several of them first call AppInitHelper.initIfAllowed and stop when it
 * returns true. The spec dialog writes its results back into the view model's cartCount and
 * specsList, which later dialogs read. Scroll position controls whether the tab bar and the
 * back-to-top button are visible, using offsets measured by runnables posted until after layout.
 */
package com.zenvetia.mall.product

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenvetia.appblogic.databinding.ActivityMallProductDetailBinding
import com.zenvetia.appblogic.databinding.ItemMallProductDetailAttrBinding
import com.zenvetia.core.ui.base.BaseActivity
import android.text.style.ImageSpan
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.calligraphy.utils.ListUtils
import com.zenvetia.calligraphy.utils.StatisticsHelper
import com.zenvetia.calligraphy.utils.ToastUtils
import com.zenvetia.calligraphy.base.banner.BannerV
import com.zenvetia.dailystudy.usercenter.order.OrderDetailActivity
import com.zenvetia.mall.MallRepository
import com.zenvetia.mall.cart.ShoppingCartActivity
import com.zenvetia.mall.dialog.CustomerInfoDialog
import com.zenvetia.mall.dialog.SpecsDialogFragment
import com.zenvetia.mall.entity.GoodsItemEntity
import com.zenvetia.mall.gooddetail.GoodServiceInfoDialog
import app.util.AppInitHelper
import app.util.ClickTracker
import org.json.JSONArray
import app.ids.DrawableRes
import app.ids.LayoutIds
import app.storage.AppCache

/**
 * The screen can be reached through this ARouter path as well as through createIntent.
 */
@Route(path = "/mall/MallProductDetailActivity")
class MallProductDetailActivity : BaseActivity() {
    companion object {
        /**
         * Builds an explicit intent for this screen, with statusQuoId stored under the extra key
         * that onCreate reads back; onCreate turns a missing extra into 0.
         */
        fun createIntent(context: Context, statusQuoId: Int): Intent {
            val intent = Intent()
            intent.setClass(context, MallProductDetailActivity::class.java)
            intent.putExtra("bundleDataExt", statusQuoId)
            return intent
        }
    }

    /**
     * Assigned first thing in onCreate, and every other method here reads views through it.
     */
    private lateinit var binding: ActivityMallProductDetailBinding
    private var bannerAdapter: MallProductDetailBannerAdapter? = null
    private var couponAdapter: MallProductCouponAdapter? = null
    private var labelAdapter: MallProductLabelAdapter? = null
    private var serviceIcon: Drawable? = null
    /**
     * Built directly with the repository singleton rather than through a provider, so each
     * activity object gets its own view model.
     */
    private val viewModel = MallProductDetailViewModel(MallRepository.getInstance())
    /**
     * Filled in by a block posted in onCreate. While it is still -1, every scrollY is at or past
     * it, so any scroll event in that window shows the back-to-top button.
     */
    private var scrollViewHeight: Int = -1
    /**
     * setupScrollListener overwrites the 1000 default with the anchor's real offset before it
     * attaches the scroll listener.
     */
    private var anchorY: Int = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_mall_product_detail)
        super.onCreate(savedInstanceState)
        setActionBarTitle("商品详情")
        binding.setVm(viewModel)
        binding.setLifecycleOwner(this)
        setupListeners()
        scheduleScrollSetup()
        // The observers are registered above, before loading starts. A missing extra requests
        // product id 0.
        viewModel.loadProductData(intent.getIntExtra("bundleDataExt", 0))
        bannerAdapter = MallProductDetailBannerAdapter(this, viewModel)
        binding.banner.setAdapter(bannerAdapter!!)
        binding.banner.startLoop()
        // Posting defers the read until the scroll view has been laid out, when its height holds a
        // real value.
        binding.scrollView.post {
            scrollViewHeight = binding.scrollView.height
        }
        binding.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        StatisticsHelper.trackEvent("goodsdetailpage_show", "goodsdetailpage")
    }

    private fun scheduleScrollSetup() {
        // Posting waits until detailAnchor is laid out, so the y that setupScrollListener reads is
        // its real position.
        binding.detailAnchor.post {
            setupScrollListener()
        }
    }

    private fun setupListeners() {
        viewModel.toastMessage.observe(this) { message: String? ->
            ToastUtils.showShort(this, message)
        }

        // Each emission re-renders every section from the new item. Only the description images
        // and the attribute rows add views. The coupon and label adapters are reused.
        viewModel.productDetail.observe(this) { item ->
            binding.setProduct(item)
            renderDescImages(item)
            renderProductAttrs(item.productAttrs)
            renderServiceTags(item.otherAttrs)
            renderCoupons(item)
            renderLabels(item)
        }
        binding.banner.addOnPageChangeListener(object : BannerV.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                Log.e("MallProduct", "onPageSelected: position=$position")
                // Stores the 1-based page index as a string, so selecting page 0 sets quantity to
                // "1".
                viewModel.quantity.value = "${position + 1}"
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        binding.productTab.setOnClickListener { view: View ->
            binding.scrollView.smoothScrollTo(
                0,
                0
            )
        }
        // The anchor's y, its offset inside its parent, is used directly as the scroll target.
        binding.detailTab.setOnClickListener { view: View ->
            binding.scrollView.smoothScrollTo(
                0,
                binding.detailAnchor.y.toInt()
            )
        }
        binding.backTop.setOnClickListener { view: View ->
            binding.scrollView.smoothScrollTo(
                0,
                0
            )
        }

        binding.customerService.setOnClickListener { view: View ->
            if (AppInitHelper.initIfAllowed(this)) return@setOnClickListener
            CustomerInfoDialog.create()
                .show(supportFragmentManager, CustomerInfoDialog::class.java.simpleName)
            StatisticsHelper.trackEvent(
                "click_customer",
                "goodsdetailpage"
            )
        }

        binding.serviceLayout.setOnClickListener { view: View ->
            if (!ListUtils.isEmpty(viewModel.productDetail.getValue()?.otherAttrsList)) {
                GoodServiceInfoDialog.newInstance(
                    viewModel.productDetail.getValue()!!.otherAttrsList!!
                )
                    .show(supportFragmentManager, GoodServiceInfoDialog::class.java.simpleName)
            }
            StatisticsHelper.trackEvent(
                "click_service",
                "goodsdetailpage"
            )
        }

        // Each emitted id opens the order page with one item of quantity 1, and a null id is sent
        // as product 0.
        viewModel.buyNowSkuId.observe(this) { skuId ->
            OrderDetailActivity.launchWithOrderList(
                this,
                arrayListOf(GoodsItemEntity(productNum = 1, productId = skuId ?: 0)),
                "ITEM_PAGE"
            )
        }

        // The emitted boolean is passed straight to the dialog. The specsLayout click opens the
        // same dialog with false. The first callback adds to the cart count, and the second stores
        // the chosen specs, which the next dialog receives as its specsList argument.
        viewModel.showSpecDialog.observe(this) { show ->
            SpecsDialogFragment.newInstance(
                viewModel.specsDetail.getValue(),
                viewModel.productDetail.getValue()?.productSpuId ?: 0,
                "PRODUCT_PAGE",
                show,
                viewModel.specsList.getValue(),
                {
                    // A null count counts as 0, so a first add of 2 sets it to 2, and a later add
                    // of 1 makes it 3.
                    viewModel.cartCount.value = (viewModel.cartCount.value ?: 0) + it
                }, { specsEntity ->
                    viewModel.specsList.value = specsEntity
                })
                .show(supportFragmentManager, SpecsDialogFragment::class.java.getSimpleName())
        }

        binding.buyButton.setOnClickListener { view: View ->
            ClickTracker.track(view)
            if (AppInitHelper.initIfAllowed(this)) return@setOnClickListener
            viewModel.clickBuy()
        }

        binding.addCartButton.setOnClickListener { view: View ->
            ClickTracker.track(view)
            if (AppInitHelper.initIfAllowed(this)) return@setOnClickListener
            viewModel.clickAddCart()
        }
        binding.cartButton.setOnClickListener { view: View ->
            if (AppInitHelper.initIfAllowed(this)) return@setOnClickListener
            val intent = Intent()
            intent.setClass(this, ShoppingCartActivity::class.java)
            startActivity(intent)
            //统计购物车
            StatisticsHelper.trackEvent(
                "click_shoppingcart_detail", "goodsdetailpage"
            )
        }
        // Opens the same dialog as the showSpecDialog observer, always with false, and shares the
        // same write-back callbacks.
        binding.specsLayout.setOnClickListener { view: View ->
            if (AppInitHelper.initIfAllowed(this)) return@setOnClickListener
            SpecsDialogFragment.newInstance(
                viewModel.specsDetail.getValue(),
                viewModel.productDetail.getValue()?.productSpuId ?: 0,
                "PRODUCT_PAGE",
                false,
                viewModel.specsList.getValue(),
                {
                    viewModel.cartCount.value = (viewModel.cartCount.value ?: 0) + it
                }, { specsEntity ->
                    viewModel.specsList.value = specsEntity
                })
                .show(supportFragmentManager, SpecsDialogFragment::class.java.getSimpleName())

            //统计规格选择按钮
            StatisticsHelper.trackEvent(
                "click_specselsction",
                "goodsdetailpage"
            )
        }
    }

    /**
     * 滚动超过详情锚点时显示标签栏，超过一屏时显示回到顶部按钮
     */
    private fun setupScrollListener() {
        // Read at this point because this method runs only from the post in scheduleScrollSetup,
        // after the anchor has been laid out.
        anchorY = binding.detailAnchor.y.toInt()
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY < anchorY) {
                binding.tabBar.setVisibility(View.GONE)
            } else {
                binding.tabBar.setVisibility(View.VISIBLE)
            }
            // Back-to-top appears once the page has scrolled at least one scroll-view height.
            if (scrollY < scrollViewHeight) {
                binding.backTop.setVisibility(View.GONE)
            } else {
                binding.backTop.setVisibility(View.VISIBLE)
            }
        })
    }


    override fun onStart() {
        super.onStart();
        // The cart count is refreshed on every start while logged in, including when the user
        // returns from the cart screen.
        if (AppCache.loginStatus.get()) {
            viewModel.getShoppingCartCount()
        }
    }

    /**
     * 描述图
     */
    private fun renderDescImages(productDetail: ProductDetailDataObject) {
        // Clearing first means a fresh emission replaces the earlier images instead of stacking
        // new ones below them.
        binding.descImagesContainer.removeAllViews()
        if (productDetail.descInfoImgs != null) {
            // descInfoImgs is a comma-separated list of URLs, and each piece gets its own
            // full-width ImageView in list order.
            val split = productDetail.descInfoImgs!!.split(",")
            for (url in split) {
                val imageView = ImageView(this)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                imageView.setLayoutParams(layoutParams)
                binding.descImagesContainer.addView(imageView)
                // The image is loaded as a Bitmap so its pixel size is known when the view height
                // is set.
                Glide.with(imageView).asBitmap().load(url).into(
                    object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            imageView.setImageBitmap(resource)
                            // Posting waits for the view to be measured, so imageView.width is its
                            // laid-out width when the height is computed.
                            imageView.post {
                                fitImageHeight(
                                    resource,
                                    imageView
                                )
                            }
                        }

                        private fun fitImageHeight(resource: Bitmap, imageView: ImageView) {
                            val width = resource.width
                            val height = resource.height
                            Log.e("MallProduct", "onResourceReady: width=$width, height=$height")
                            // The height is the bitmap height scaled by view width divided by
                            // bitmap width, and the two 0.1 factors cancel. For example, a 1080 px
                            // view and a 750×1500 bitmap give percent 1.44 and a height of 2160.
                            val multiplyWidth = (imageView.width * 0.1)
                            val bitmapWidth = (width * 0.1)
                            val percent = multiplyWidth.toFloat() / bitmapWidth.toFloat()
                            val percentHeight = (height * percent).toInt()
                            val layoutParams = imageView.layoutParams
                            layoutParams.height = percentHeight
                            imageView.setLayoutParams(layoutParams)
                        }
                    }
                )
            }
        }
    }

    /**
     * 服务标签，可能有多个需要用图标分隔
     */
    private fun renderServiceTags(otherAttrs: String?) {
        // TextUtils.isEmpty is true for both null and "", so either value hides the title, the
        // layout and the text.
        val isEmpty = TextUtils.isEmpty(otherAttrs)
        if (isEmpty) {
            binding.serviceTitle.setVisibility(View.GONE)
            binding.serviceLayout.setVisibility(View.GONE)
            binding.serviceText.setVisibility(View.GONE)
        } else {
            binding.serviceTitle.setVisibility(View.VISIBLE)
            binding.serviceLayout.setVisibility(View.VISIBLE)
            binding.serviceText.setVisibility(View.VISIBLE)
            // The icon is created once per activity and shared by every ImageSpan built
            // afterwards.
            if (serviceIcon == null) {
                serviceIcon = resources.getDrawable(
                    DrawableRes.activity_mall_product_detail_icon_service
                )
                // The bounds make a square 14dp wide and high, moved down 1 px to line up with the
                // text.
                serviceIcon!!.setBounds(
                    0,
                    1,
                    DisplayUtils.dpToPx(
                        this,
                        14f
                    ).toInt(),
                    DisplayUtils.dpToPx(
                        this,
                        14f
                    ).toInt() + 1
                )
            }
            val spannableStringBuilder = SpannableStringBuilder()
            if (otherAttrs != null) {
                val split = otherAttrs.split(",")
                for (other in split) {
                    // Empty pieces are skipped, so input such as "A,,B" produces two tags.
                    if (!TextUtils.isEmpty(other)) {
                        val start = spannableStringBuilder.length
                        // The leading "a" is a placeholder character that the ImageSpan draws over
                        // with the icon. With "A,B", the text becomes "a A  a B  " and spans cover
                        // offsets 0 and 5.
                        spannableStringBuilder.append("a $other  ")
                        spannableStringBuilder.setSpan(
                            ImageSpan(
                                serviceIcon!!
                            ), start, start + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            binding.serviceText.setText(spannableStringBuilder)
        }
    }

    /**
     * 商品属性，是一个 JSON 列表
     */
    private fun renderProductAttrs(productAttrs: String?) {
        // A null or empty value returns right away and leaves attrsLayout's visibility unchanged.
        if (productAttrs == null || productAttrs.isEmpty()) {
            return
        }
        val array: JSONArray
        try {
            // Input that is not a JSON array returns silently, also leaving the layout as it was.
            array = JSONArray(productAttrs)
        } catch (ignored: Exception) {
            return
        }
        val length = array.length()
        if (length == 0) {
            binding.attrsLayout.setVisibility(View.GONE)
        } else {
            binding.attrsLayout.setVisibility(View.VISIBLE)
            for (i in 0 until array.length()) {
                // Entries that are not objects are skipped, and optString returns "" for a missing
                // attr_key or attr_value.
                val jsonObject = array.optJSONObject(i) ?: continue
                val key = jsonObject.optString("attr_key")
                val value = jsonObject.optString("attr_value")
                addAttrView(key, value)
            }
        }
    }

    private fun addAttrView(key: String?, value: String?) {
        val inflater = LayoutInflater.from(this)
        // The row is inflated against attrsContainer for its layout params but not attached, then
        // added explicitly below.
        val itemBinding: ItemMallProductDetailAttrBinding? =
            ItemMallProductDetailAttrBinding.inflate(inflater, binding.attrsContainer, false)
        itemBinding!!.attrKey.setText(key)
        itemBinding.attrValue.setText(value)
        binding.attrsContainer.addView(itemBinding.root)
    }

    /**
     * 优惠券
     */
    private fun renderCoupons(productDetail: ProductDetailDataObject) {
        if (productDetail.couponList == null || productDetail.couponList!!.isEmpty()) {
            binding.couponLayout.setVisibility(View.GONE)
        } else {
            binding.couponLayout.setVisibility(View.VISIBLE)
            // The adapter and layout manager are set up only on the first non-empty list. Later
            // emissions just push new data.
            if (couponAdapter == null) {
                couponAdapter = MallProductCouponAdapter(this)
                binding.couponRecycler.setAdapter(couponAdapter)
                // This layout manager gets a limit of one line and wrap mode.
                val flexboxLayoutManager = FlexBoxLayoutManagerMaxLines(this)
                flexboxLayoutManager.setMaxLines(1)
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
                binding.couponRecycler.setLayoutManager(flexboxLayoutManager)
            }
            couponAdapter!!.setData(productDetail.couponList!!)
            // The listener is set again on each emission. The dialog reads viewModel.couponList,
            // not the productDetail list shown above, and opens only when that list is non-empty.
            binding.couponLayout.setOnClickListener { view: View ->
                if (AppInitHelper.initIfAllowed(this)) return@setOnClickListener
                if (viewModel.couponList != null && !viewModel.couponList!!.isEmpty()) {
                    CouponListDialog.newInstance(viewModel.couponList!!)
                        .show(supportFragmentManager, CouponListDialog::class.java.simpleName)
                }
            }
        }
    }

    /**
     * 标签
     */
    private fun renderLabels(productDetail: ProductDetailDataObject) {
        if (productDetail.labels == null || productDetail.labels!!.isEmpty()) {
            binding.labelRecycler.setVisibility(View.GONE)
        } else {
            binding.labelRecycler.setVisibility(View.VISIBLE)
            // Like the coupon list, the adapter and a wrapping FlexboxLayoutManager are created
            // once and reused for later label lists.
            if (labelAdapter == null) {
                labelAdapter = MallProductLabelAdapter(this)
                binding.labelRecycler.setAdapter(labelAdapter)
                val flexboxLayoutManager = FlexboxLayoutManager(this)
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
                binding.labelRecycler.setLayoutManager(flexboxLayoutManager)
            }
            labelAdapter!!.setData(productDetail.labels)
        }
    }
}
