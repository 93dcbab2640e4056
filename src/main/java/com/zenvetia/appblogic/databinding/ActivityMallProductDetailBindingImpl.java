/*
 * Implements the product detail binding by tracking what changed in a 64-bit dirty mask and
 * redrawing only the views tied to it. Bits 0 to 5 are the six LiveData values watched on the view
 * model, bit 0x40 is the product, and bit 0x80 is the view model itself. setProduct, setVm and
 * onFieldChange set bits and ask for a rebind. executeBindings later takes and clears the mask
 * under the lock, re-registers the LiveData when the view model changed, and applies each group of
 * updates whose mask overlaps the taken bits.
 */
package com.zenvetia.appblogic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zenvetia.mall.product.MallProductDetailViewModel;
import com.zenvetia.mall.product.ProductDetailDataObject;

import app.ids.StringResources;
import app.ids.ViewIds;

public class ActivityMallProductDetailBindingImpl extends ActivityMallProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views follow in the order of the constructor's arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.add_cart_button, 1);
        sViewsWithIds.put(ViewIds.attrs_container, 2);
        sViewsWithIds.put(ViewIds.attrs_layout, 3);
        sViewsWithIds.put(ViewIds.back_top, 4);
        sViewsWithIds.put(ViewIds.banner, 5);
        sViewsWithIds.put(ViewIds.banner_index, 6);
        sViewsWithIds.put(ViewIds.buy_button, 7);
        sViewsWithIds.put(ViewIds.cart_button, 8);
        sViewsWithIds.put(ViewIds.cart_count, 9);
        sViewsWithIds.put(ViewIds.coupon_layout, 10);
        sViewsWithIds.put(ViewIds.coupon_recycler, 11);
        sViewsWithIds.put(ViewIds.customer_service, 12);
        sViewsWithIds.put(ViewIds.desc_images_container, 13);
        sViewsWithIds.put(ViewIds.detail_anchor, 14);
        sViewsWithIds.put(ViewIds.detail_tab, 15);
        sViewsWithIds.put(ViewIds.label_recycler, 16);
        sViewsWithIds.put(ViewIds.original_price, 17);
        sViewsWithIds.put(ViewIds.price, 18);
        sViewsWithIds.put(ViewIds.product_tab, 19);
        sViewsWithIds.put(ViewIds.sales, 20);
        sViewsWithIds.put(ViewIds.scroll_view, 21);
        sViewsWithIds.put(ViewIds.service_layout, 22);
        sViewsWithIds.put(ViewIds.service_text, 23);
        sViewsWithIds.put(ViewIds.service_title, 24);
        sViewsWithIds.put(ViewIds.specs_layout, 25);
        sViewsWithIds.put(ViewIds.sub_title, 26);
        sViewsWithIds.put(ViewIds.tab_bar, 27);
        sViewsWithIds.put(ViewIds.title, 28);
    }

    // The view model's live values the layout shows, by local field id.
    private static final int FIELD_PRICE = 0;
    private static final int FIELD_MARKET_PRICE = 1;
    private static final int FIELD_CART_COUNT = 2;
    private static final int FIELD_QUANTITY = 3;
    private static final int FIELD_CREDIT_VISIBLE = 4;
    private static final int FIELD_STOCK_STATE = 5;

    public ActivityMallProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a 29-slot array: slot 0 for the root and
        // slots 1 to 28 from sViewsWithIds. sIncludes is null, so no included layouts are
        // expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityMallProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching FIELD_PRICE to FIELD_STOCK_STATE.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.zenvetia.calligraphy.base.banner.BannerV) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the root's layout tag; setRootTag stores this binding on the root in its place.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks every bit, so the first executeBindings registers observers and fills all bound
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xff covers the six field bits plus the product (0x40) and view model (0x80)
                // bits; higher bits are unused.
                mDirtyFlags = 0xffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setProduct(@Nullable ProductDetailDataObject product) {
        this.mProduct = product;
        synchronized(this) {
            // Only the product bit is set, so on the next pass only the groups whose masks include
            // 0x40 run: product text, price and banner index.
            mDirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setVm(@Nullable MallProductDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Every group mask except the product one includes 0x80, so a new vm redraws all
            // vm-driven views and re-registers the six LiveData.
            mDirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Maps a local field to its bit; for example, FIELD_CART_COUNT 2 gives 0x04. Returning
            // true lets ViewDataBinding schedule the rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static Object valueOf(LiveData<?> liveData) {
        // Gives null both for a missing LiveData and for one with no value yet, so callers treat
        // the two the same.
        return liveData == null ? null : liveData.getValue();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing together under the lock means a change that arrives while views
            // are being updated sets a new bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallProductDetailViewModel vm = mVm;
        ProductDetailDataObject product = mProduct;
        if ((dirtyFlags & 0x80L) != 0) {
            // Swaps the observed LiveData to those of the current vm. With a null vm each slot is
            // cleared, so no earlier LiveData keeps triggering rebinds.
            updateLiveDataRegistration(FIELD_PRICE, vm == null ? null : vm.getPriceText());
            updateLiveDataRegistration(FIELD_MARKET_PRICE, vm == null ? null : vm.getMarketPriceText());
            updateLiveDataRegistration(FIELD_CART_COUNT, vm == null ? null : vm.getCartCount());
            updateLiveDataRegistration(FIELD_QUANTITY, vm == null ? null : vm.getQuantity());
            updateLiveDataRegistration(FIELD_CREDIT_VISIBLE, vm == null ? null : vm.getCreditVisible());
            updateLiveDataRegistration(FIELD_STOCK_STATE, vm == null ? null : vm.getStockState());
        }
        if ((dirtyFlags & 0x40L) != 0) {
            title.setText(product == null ? null : product.getProductTitle());
            subTitle.setText(product == null ? null : product.getProductSubTitle());
            Integer saleCount = product == null ? null : product.getSaleCount();
            // A missing product or sale count falls back to 0 in the formatted string.
            sales.setText(getRoot().getContext().getString(StringResources.mall_product_detail_sales,
                    saleCount == null ? 0 : saleCount));
        }
        // Runs when the vm, the product or the price LiveData changed. With a null vm, this and
        // every later group is skipped, so their views keep what they last showed.
        if ((dirtyFlags & 0xc1L) != 0 && vm != null) {
            price.setText((CharSequence) valueOf(vm.getPriceText()));
        }
        if ((dirtyFlags & 0x82L) != 0 && vm != null) {
            Object market = valueOf(vm.getMarketPriceText());
            // A market price of 128 shows as "¥128"; no value clears the text.
            originalPrice.setText(market == null ? "" : "¥" + market);
        }
        if ((dirtyFlags & 0x90L) != 0 && vm != null) {
            // Only an explicit true shows originalPrice; false or no value hides it with GONE.
            originalPrice.setVisibility(Boolean.TRUE.equals(valueOf(vm.getCreditVisible())) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x84L) != 0 && vm != null) {
            Integer count = (Integer) valueOf(vm.getCartCount());
            // A count of 150 shows "99+" and 7 shows "7". The badge is visible only above 0, so 0
            // or no value hides it while its text reads "0".
            cartCount.setText(count == null ? "0" : (count > 99 ? "99+" : String.valueOf(count)));
            cartCount.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc8L) != 0 && vm != null) {
            String pictures = product == null ? null : product.getHeadImg();
            // The head images are one comma-separated string: "a,b,c" gives 3, and null or empty
            // gives 0. Since split drops trailing empty parts, "a,b," gives 2. With quantity 2 and
            // 3 images, the label reads "2/3".
            int total = pictures == null || pictures.isEmpty() ? 0 : pictures.split(",").length;
            bannerIndex.setText(valueOf(vm.getQuantity()) + "/" + total);
        }
        if ((dirtyFlags & 0xa0L) != 0 && vm != null) {
            // 0 can be bought; -1 taken off sale; -2 out of stock.
            Integer state = (Integer) valueOf(vm.getStockState());
            // No stock state counts as buyable. Any nonzero value disables both buttons and dims
            // them to half opacity.
            boolean canBuy = state == null || state == 0;
            buyButton.setEnabled(canBuy);
            addCartButton.setEnabled(canBuy);
            buyButton.setAlpha(canBuy ? 1f : 0.5f);
            addCartButton.setAlpha(canBuy ? 1f : 0.5f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
