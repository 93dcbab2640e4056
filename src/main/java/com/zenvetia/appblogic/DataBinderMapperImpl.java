/*
 * Connects this module's data-bound layouts to the binding classes that drive them, so an inflated
 * view can be wrapped in the right binding object. A static table turns each LayoutIds resource id
 * into a small local index from 1 to 29; getDataBinder switches on that index, checks that the
 * root view's tag is the expected "layout/<name>_0" string, and only then builds the binding.
 * getLayoutId runs the other way, from tag string to resource id, and convertBrIdToString turns a
 * numeric binding-variable id into its name. collectDependencies returns seven other mappers that
 * the data binding library uses alongside this one. Every table is filled once in a static
 * initializer and is only read after that.
 */
package com.zenvetia.appblogic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.appblogic.databinding.ActivityDepositDetailBindingImpl;
import com.zenvetia.appblogic.databinding.ActivityMallProductDetailBindingImpl;
import com.zenvetia.appblogic.databinding.ActivityOrderDetailBindingImpl;
import com.zenvetia.appblogic.databinding.ActivityTeacherQrCodeBindingImpl;
import com.zenvetia.appblogic.databinding.AdapterCouponListBindingImpl;
import com.zenvetia.appblogic.databinding.AdapterHomeMallCategoryCurrentBindingImpl;
import com.zenvetia.appblogic.databinding.AdapterHomeMallCategoryNotcurrentBindingImpl;
import com.zenvetia.appblogic.databinding.AdapterHomeMallFirstCategoryBindingImpl;
import com.zenvetia.appblogic.databinding.AdapterHomeMallGoodBindingImpl;
import com.zenvetia.appblogic.databinding.AdapterHomeMallSecondCategoryBindingImpl;
import com.zenvetia.appblogic.databinding.DialogGoodSkuSelectBindingImpl;
import com.zenvetia.appblogic.databinding.FragmentHomeMallBindingImpl;
import com.zenvetia.appblogic.databinding.HeaderviewHomeFcLocationBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeDepositeDetailDowncardBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeDepositeDetailToolbarBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeDepositeDetailTopcardBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeGoodSkuSelectBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeOrderDetailCard2BindingImpl;
import com.zenvetia.appblogic.databinding.IncludeOrderDetailDowncardBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeOrderDetailToolbarBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeOrderDetailTopcardBindingImpl;
import com.zenvetia.appblogic.databinding.IncludeTeacherQrcodeBindingImpl;
import com.zenvetia.appblogic.databinding.ItemCityFreeCourseBindingImpl;
import com.zenvetia.appblogic.databinding.ItemFreeCourseAdapter2BindingImpl;
import com.zenvetia.appblogic.databinding.ItemFreeCourseAdapter3BindingImpl;
import com.zenvetia.appblogic.databinding.ItemFreeCourseAdapterBindingImpl;
import com.zenvetia.appblogic.databinding.ItemHomeMallFirstCategoryBindingImpl;
import com.zenvetia.appblogic.databinding.ItemMallProductDetailAttrBindingImpl;
import com.zenvetia.appblogic.databinding.ItemWordFreeCourseBindingImpl;

import app.ids.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: each answer comes from the static tables below, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes run from 1 to 29 with no gaps and no repeats. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 is left to mean "not a layout of this
   * module". Adding a layout needs a new unused index here, a put below, a switch case and a tag
   * entry.
   */
  private static final int LAYOUT_ACTIVITYDEPOSITDETAIL = 1;

  private static final int LAYOUT_ACTIVITYMALLPRODUCTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 3;

  private static final int LAYOUT_ACTIVITYTEACHERQRCODE = 4;

  private static final int LAYOUT_ADAPTERCOUPONLIST = 5;

  private static final int LAYOUT_ADAPTERHOMEMALLCATEGORYCURRENT = 6;

  private static final int LAYOUT_ADAPTERHOMEMALLCATEGORYNOTCURRENT = 7;

  private static final int LAYOUT_ADAPTERHOMEMALLFIRSTCATEGORY = 8;

  private static final int LAYOUT_ADAPTERHOMEMALLGOOD = 9;

  private static final int LAYOUT_ADAPTERHOMEMALLSECONDCATEGORY = 10;

  private static final int LAYOUT_DIALOGGOODSKUSELECT = 11;

  private static final int LAYOUT_FRAGMENTHOMEMALL = 12;

  private static final int LAYOUT_HEADERVIEWHOMEFCLOCATION = 13;

  private static final int LAYOUT_INCLUDEDEPOSITEDETAILDOWNCARD = 14;

  private static final int LAYOUT_INCLUDEDEPOSITEDETAILTOOLBAR = 15;

  private static final int LAYOUT_INCLUDEDEPOSITEDETAILTOPCARD = 16;

  private static final int LAYOUT_INCLUDEGOODSKUSELECT = 17;

  private static final int LAYOUT_INCLUDEORDERDETAILCARD2 = 18;

  private static final int LAYOUT_INCLUDEORDERDETAILDOWNCARD = 19;

  private static final int LAYOUT_INCLUDEORDERDETAILTOOLBAR = 20;

  private static final int LAYOUT_INCLUDEORDERDETAILTOPCARD = 21;

  private static final int LAYOUT_INCLUDETEACHERQRCODE = 22;

  private static final int LAYOUT_ITEMCITYFREECOURSE = 23;

  private static final int LAYOUT_ITEMFREECOURSEADAPTER = 24;

  private static final int LAYOUT_ITEMFREECOURSEADAPTER2 = 25;

  private static final int LAYOUT_ITEMFREECOURSEADAPTER3 = 26;

  private static final int LAYOUT_ITEMHOMEMALLFIRSTCATEGORY = 27;

  private static final int LAYOUT_ITEMMALLPRODUCTDETAILATTR = 28;

  private static final int LAYOUT_ITEMWORDFREECOURSE = 29;

  /**
   * Keys are resource ids from LayoutIds and values are the local indexes above. The 29 is an
   * initial capacity that matches the entry count, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put links one resource id to its index. If two LayoutIds values were ever equal, the
    // later put would overwrite the earlier one and that layout would lose its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_deposit_detail, LAYOUT_ACTIVITYDEPOSITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_mall_product_detail, LAYOUT_ACTIVITYMALLPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_teacher_qr_code, LAYOUT_ACTIVITYTEACHERQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_coupon_list, LAYOUT_ADAPTERCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_home_mall_category_current, LAYOUT_ADAPTERHOMEMALLCATEGORYCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_home_mall_category_notcurrent, LAYOUT_ADAPTERHOMEMALLCATEGORYNOTCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_home_mall_first_category, LAYOUT_ADAPTERHOMEMALLFIRSTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_home_mall_good, LAYOUT_ADAPTERHOMEMALLGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_home_mall_second_category, LAYOUT_ADAPTERHOMEMALLSECONDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_good_sku_select, LAYOUT_DIALOGGOODSKUSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_home_mall, LAYOUT_FRAGMENTHOMEMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.headerview_home_fc_location, LAYOUT_HEADERVIEWHOMEFCLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_deposite_detail_downcard, LAYOUT_INCLUDEDEPOSITEDETAILDOWNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_deposite_detail_toolbar, LAYOUT_INCLUDEDEPOSITEDETAILTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_deposite_detail_topcard, LAYOUT_INCLUDEDEPOSITEDETAILTOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_good_sku_select, LAYOUT_INCLUDEGOODSKUSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_order_detail_card2, LAYOUT_INCLUDEORDERDETAILCARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_order_detail_downcard, LAYOUT_INCLUDEORDERDETAILDOWNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_order_detail_toolbar, LAYOUT_INCLUDEORDERDETAILTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_order_detail_topcard, LAYOUT_INCLUDEORDERDETAILTOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_teacher_qrcode, LAYOUT_INCLUDETEACHERQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_city_free_course, LAYOUT_ITEMCITYFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_free_course_adapter, LAYOUT_ITEMFREECOURSEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_free_course_adapter2, LAYOUT_ITEMFREECOURSEADAPTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_free_course_adapter3, LAYOUT_ITEMFREECOURSEADAPTER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_home_mall_first_category, LAYOUT_ITEMHOMEMALLFIRSTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_mall_product_detail_attr, LAYOUT_ITEMMALLPRODUCTDETAILATTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_word_free_course, LAYOUT_ITEMWORDFREECOURSE);
  }

  /**
   * Chooses the binding by resource id and then checks the view's tag. For example,
   * LayoutIds.fragment_home_mall maps to index 12, so the view's tag must be exactly
   * "layout/fragment_home_mall_0" and the result is a FragmentHomeMallBindingImpl. A resource id
   * that is not in the table returns null and nothing else is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A miss returns the SparseIntArray default of 0, which is why no real index uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for this module's own layouts. A foreign layout id never reaches the
    // tag check, so a view with no tag is not rejected here for such an id.
    if(localizedLayoutId > 0) {
      // The tag is the only thing that confirms the view was inflated from the expected layout
      // variant, so a view with no tag cannot be checked at all and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same form: a match on the "_0" tag builds the binding, and any other
      // tag throws IllegalArgumentException quoting the tag it received. No case falls through,
      // because each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEPOSITDETAIL: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails the match and throws IllegalArgumentException, rather than a ClassCastException.
          if ("layout/activity_deposit_detail_0".equals(tag)) {
            return new ActivityDepositDetailBindingImpl(bindingComponent, view);
          }
          // The message includes the tag it received, so a mix-up between two layouts can be seen
          // from the exception alone.
          throw new IllegalArgumentException("The tag for activity_deposit_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLPRODUCTDETAIL: {
          if ("layout/activity_mall_product_detail_0".equals(tag)) {
            return new ActivityMallProductDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERQRCODE: {
          if ("layout/activity_teacher_qr_code_0".equals(tag)) {
            return new ActivityTeacherQrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOUPONLIST: {
          if ("layout/adapter_coupon_list_0".equals(tag)) {
            return new AdapterCouponListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMALLCATEGORYCURRENT: {
          if ("layout/adapter_home_mall_category_current_0".equals(tag)) {
            return new AdapterHomeMallCategoryCurrentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_mall_category_current is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMALLCATEGORYNOTCURRENT: {
          if ("layout/adapter_home_mall_category_notcurrent_0".equals(tag)) {
            return new AdapterHomeMallCategoryNotcurrentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_mall_category_notcurrent is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMALLFIRSTCATEGORY: {
          if ("layout/adapter_home_mall_first_category_0".equals(tag)) {
            return new AdapterHomeMallFirstCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_mall_first_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMALLGOOD: {
          if ("layout/adapter_home_mall_good_0".equals(tag)) {
            return new AdapterHomeMallGoodBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_mall_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOMEMALLSECONDCATEGORY: {
          if ("layout/adapter_home_mall_second_category_0".equals(tag)) {
            return new AdapterHomeMallSecondCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_home_mall_second_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODSKUSELECT: {
          if ("layout/dialog_good_sku_select_0".equals(tag)) {
            return new DialogGoodSkuSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_good_sku_select is invalid. Received: " + tag);
        }
        // This tag string must match the key for the same layout in InnerLayoutIdLookup exactly,
        // or getLayoutId and this method will disagree about the view.
        case  LAYOUT_FRAGMENTHOMEMALL: {
          if ("layout/fragment_home_mall_0".equals(tag)) {
            return new FragmentHomeMallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWHOMEFCLOCATION: {
          if ("layout/headerview_home_fc_location_0".equals(tag)) {
            return new HeaderviewHomeFcLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for headerview_home_fc_location is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEPOSITEDETAILDOWNCARD: {
          if ("layout/include_deposite_detail_downcard_0".equals(tag)) {
            return new IncludeDepositeDetailDowncardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_deposite_detail_downcard is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEPOSITEDETAILTOOLBAR: {
          if ("layout/include_deposite_detail_toolbar_0".equals(tag)) {
            return new IncludeDepositeDetailToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_deposite_detail_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDEPOSITEDETAILTOPCARD: {
          if ("layout/include_deposite_detail_topcard_0".equals(tag)) {
            return new IncludeDepositeDetailTopcardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_deposite_detail_topcard is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGOODSKUSELECT: {
          if ("layout/include_good_sku_select_0".equals(tag)) {
            return new IncludeGoodSkuSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_good_sku_select is invalid. Received: " + tag);
        }
        // The "card2" in the layout name is part of the tag, so it becomes
        // "include_order_detail_card2_0" and not "include_order_detail_card_2".
        case  LAYOUT_INCLUDEORDERDETAILCARD2: {
          if ("layout/include_order_detail_card2_0".equals(tag)) {
            return new IncludeOrderDetailCard2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_order_detail_card2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEORDERDETAILDOWNCARD: {
          if ("layout/include_order_detail_downcard_0".equals(tag)) {
            return new IncludeOrderDetailDowncardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_order_detail_downcard is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEORDERDETAILTOOLBAR: {
          if ("layout/include_order_detail_toolbar_0".equals(tag)) {
            return new IncludeOrderDetailToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_order_detail_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEORDERDETAILTOPCARD: {
          if ("layout/include_order_detail_topcard_0".equals(tag)) {
            return new IncludeOrderDetailTopcardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_order_detail_topcard is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETEACHERQRCODE: {
          if ("layout/include_teacher_qrcode_0".equals(tag)) {
            return new IncludeTeacherQrcodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_teacher_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYFREECOURSE: {
          if ("layout/item_city_free_course_0".equals(tag)) {
            return new ItemCityFreeCourseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_city_free_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREECOURSEADAPTER: {
          if ("layout/item_free_course_adapter_0".equals(tag)) {
            return new ItemFreeCourseAdapterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_free_course_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREECOURSEADAPTER2: {
          if ("layout/item_free_course_adapter2_0".equals(tag)) {
            return new ItemFreeCourseAdapter2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_free_course_adapter2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREECOURSEADAPTER3: {
          if ("layout/item_free_course_adapter3_0".equals(tag)) {
            return new ItemFreeCourseAdapter3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_free_course_adapter3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMALLFIRSTCATEGORY: {
          if ("layout/item_home_mall_first_category_0".equals(tag)) {
            return new ItemHomeMallFirstCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_mall_first_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLPRODUCTDETAILATTR: {
          if ("layout/item_mall_product_detail_attr_0".equals(tag)) {
            return new ItemMallProductDetailAttrBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_product_detail_attr is invalid. Received: " + tag);
        }
        // The last case covers the highest index, 29. The switch has no default branch, which is
        // sound only while every index in the table has a case.
        case  LAYOUT_ITEMWORDFREECOURSE: {
          if ("layout/item_word_free_course_0".equals(tag)) {
            return new ItemWordFreeCourseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_word_free_course is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table, since every matched index either
    // returns a binding or throws.
    return null;
  }

  /**
   * Handles a layout whose root is made of several views, keyed by the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view method: 0 means the layout is not one of this
    // module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For this module's layouts, a first view with no tag still throws. A tagged first view goes
      // on to the null return below, because no layout here has a case for the views array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result is null for every input that does not throw: an unknown id, an empty array, or a
    // known id with a tagged first view.
    return null;
  }

  /**
   * Translates a view tag back into its resource id. Both a null tag and an unknown tag give 0,
   * which callers can tell apart from any real resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested holder class, so Java only builds it the first time this line
    // runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because unboxing a null Integer throws
    // NullPointerException. For example, "layout/foo_0" is not a key, so get returns null and the
    // method returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding-variable id, for example 11 gives "good" and 0 gives "_all". An id
   * outside 0 to 28, such as 29 or -1, returns null, because that is SparseArray's default for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of new mapper instances on every call, so callers may change the result
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The list holds the library's own base-adapter mapper followed by the mappers of six other
    // packages, so their layouts and variable ids can be resolved too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.zenvetia.bf.DataBinderMapperImpl());
    result.add(new com.zenvetia.core.DataBinderMapperImpl());
    result.add(new com.zenvetia.course.DataBinderMapperImpl());
    result.add(new com.zenvetia.module.bbs.DataBinderMapperImpl());
    result.add(new com.zenvetia.module.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table in its own nested class, so the table is built only on the first
   * call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 28 are dense and every one is filled, giving 29 entries. The constructor argument
     * is only an initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is "_all". After it, the names are stored in alphabetical order, so each id is simply
      // that name's position in the sorted list.
      sKeys.put(0, "_all");
      sKeys.put(1, "attr");
      sKeys.put(2, "category");
      sKeys.put(3, "commentVo");
      sKeys.put(4, "coupon");
      sKeys.put(5, "course");
      sKeys.put(6, "currTab");
      sKeys.put(7, "deposit");
      sKeys.put(8, "downLoadType");
      sKeys.put(9, "feed");
      sKeys.put(10, "firstCategory");
      sKeys.put(11, "good");
      sKeys.put(12, "note");
      sKeys.put(13, "order");
      sKeys.put(14, "painting");
      sKeys.put(15, "post");
      sKeys.put(16, "praise");
      sKeys.put(17, "product");
      sKeys.put(18, "qrUrl");
      sKeys.put(19, "sign");
      sKeys.put(20, "sort");
      sKeys.put(21, "subComment");
      sKeys.put(22, "tab");
      sKeys.put(23, "topic");
      sKeys.put(24, "user");
      // "viewModel" and "vmodel" are separate entries with separate ids, 25 and 27. A name lookup
      // must use the exact spelling.
      sKeys.put(25, "viewModel");
      sKeys.put(26, "vip");
      sKeys.put(27, "vmodel");
      sKeys.put(28, "work");
    }
  }

  /**
   * Holds the reverse of the tag checks in getDataBinder, mapping each expected tag string to its
   * resource id. It is built on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 29 is a sizing hint for HashMap, not a limit, so adding entries beyond it still works.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every key uses the "layout/<name>_0" form tested in getDataBinder. For any tag here,
      // getLayoutId(tag) followed by getDataBinder with that id and a view carrying the same tag
      // returns a binding and does not throw.
      sKeys.put("layout/activity_deposit_detail_0", LayoutIds.activity_deposit_detail);
      sKeys.put("layout/activity_mall_product_detail_0", LayoutIds.activity_mall_product_detail);
      sKeys.put("layout/activity_order_detail_0", LayoutIds.activity_order_detail);
      sKeys.put("layout/activity_teacher_qr_code_0", LayoutIds.activity_teacher_qr_code);
      sKeys.put("layout/adapter_coupon_list_0", LayoutIds.adapter_coupon_list);
      sKeys.put("layout/adapter_home_mall_category_current_0", LayoutIds.adapter_home_mall_category_current);
      sKeys.put("layout/adapter_home_mall_category_notcurrent_0", LayoutIds.adapter_home_mall_category_notcurrent);
      sKeys.put("layout/adapter_home_mall_first_category_0", LayoutIds.adapter_home_mall_first_category);
      sKeys.put("layout/adapter_home_mall_good_0", LayoutIds.adapter_home_mall_good);
      sKeys.put("layout/adapter_home_mall_second_category_0", LayoutIds.adapter_home_mall_second_category);
      sKeys.put("layout/dialog_good_sku_select_0", LayoutIds.dialog_good_sku_select);
      sKeys.put("layout/fragment_home_mall_0", LayoutIds.fragment_home_mall);
      sKeys.put("layout/headerview_home_fc_location_0", LayoutIds.headerview_home_fc_location);
      sKeys.put("layout/include_deposite_detail_downcard_0", LayoutIds.include_deposite_detail_downcard);
      sKeys.put("layout/include_deposite_detail_toolbar_0", LayoutIds.include_deposite_detail_toolbar);
      sKeys.put("layout/include_deposite_detail_topcard_0", LayoutIds.include_deposite_detail_topcard);
      sKeys.put("layout/include_good_sku_select_0", LayoutIds.include_good_sku_select);
      sKeys.put("layout/include_order_detail_card2_0", LayoutIds.include_order_detail_card2);
      sKeys.put("layout/include_order_detail_downcard_0", LayoutIds.include_order_detail_downcard);
      sKeys.put("layout/include_order_detail_toolbar_0", LayoutIds.include_order_detail_toolbar);
      sKeys.put("layout/include_order_detail_topcard_0", LayoutIds.include_order_detail_topcard);
      sKeys.put("layout/include_teacher_qrcode_0", LayoutIds.include_teacher_qrcode);
      sKeys.put("layout/item_city_free_course_0", LayoutIds.item_city_free_course);
      sKeys.put("layout/item_free_course_adapter_0", LayoutIds.item_free_course_adapter);
      sKeys.put("layout/item_free_course_adapter2_0", LayoutIds.item_free_course_adapter2);
      sKeys.put("layout/item_free_course_adapter3_0", LayoutIds.item_free_course_adapter3);
      sKeys.put("layout/item_home_mall_first_category_0", LayoutIds.item_home_mall_first_category);
      sKeys.put("layout/item_mall_product_detail_attr_0", LayoutIds.item_mall_product_detail_attr);
      // Each key is unique, so no put replaces another. A duplicate key would silently keep only
      // the last resource id.
      sKeys.put("layout/item_word_free_course_0", LayoutIds.item_word_free_course);
    }
  }
}
