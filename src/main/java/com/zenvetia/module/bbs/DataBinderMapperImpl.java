/*
 * Resolves Android data binding for this module's layouts. Given a layout resource id and an
 * inflated root view, it picks the matching binding class and constructs it over that view; given
 * a tag string, it returns the layout resource id. Layout ids from LayoutIds are first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into local numbers 1 to 38, and a switch dispatches on that
 * number; each case first checks that the root view's tag equals the expected "layout/<name>_0"
 * string. Binding-variable ids are turned back into names through BrNameLookup, and tags into
 * layout ids through LayoutTagLookup. collectDependencies names three further mappers from other
 * packages.
 */
package com.zenvetia.module.bbs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.module.bbs.databinding.ActivityClassHomeworkBindingImpl;
import com.zenvetia.module.bbs.databinding.ActivityPaintingDetailNewBindingImpl;
import com.zenvetia.module.bbs.databinding.ActivityPaintingSearchBindingImpl;
import com.zenvetia.module.bbs.databinding.ActivityPostDetailBindingImpl;
import com.zenvetia.module.bbs.databinding.ActivityPostDetailIncludeInputBindingImpl;
import com.zenvetia.module.bbs.databinding.ActivityTopicDetailBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterArticleListBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterCourseNoteListBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterFirstSortTabBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterHomeFocusBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterNewPaintingMainBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterNewPaintingMainCategoryBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterNoteCourseBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterPaintingAuthorCategoryBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterPaintingSearchBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterPaintingSearchRecommendBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterPostCommentBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterPostDetailPraiseBindingImpl;
import com.zenvetia.module.bbs.databinding.AdapterSecondSortTabBindingImpl;
import com.zenvetia.module.bbs.databinding.DialogAdvertiseAddTeacherWxBindingImpl;
import com.zenvetia.module.bbs.databinding.DialogPaintingDetailInfoBindingImpl;
import com.zenvetia.module.bbs.databinding.DialogPaintingGiftCourseBindingImpl;
import com.zenvetia.module.bbs.databinding.DialogPaintingVipBalanceBindingImpl;
import com.zenvetia.module.bbs.databinding.FragmentPaintingDetailInfoBindingImpl;
import com.zenvetia.module.bbs.databinding.FragmentPaintingMainBindingImpl;
import com.zenvetia.module.bbs.databinding.FragmentPaintingPageBindingImpl;
import com.zenvetia.module.bbs.databinding.FragmentTopicRuleBindingImpl;
import com.zenvetia.module.bbs.databinding.HeaderClassHomeworkBindingImpl;
import com.zenvetia.module.bbs.databinding.HeaderPostDetailBindingImpl;
import com.zenvetia.module.bbs.databinding.HeaderUserPageBindingImpl;
import com.zenvetia.module.bbs.databinding.IncludeHeaderPostDetailContentBindingImpl;
import com.zenvetia.module.bbs.databinding.IncludeHeaderPostDetailTabBindingImpl;
import com.zenvetia.module.bbs.databinding.IncludeHeaderPostDetailUserBindingImpl;
import com.zenvetia.module.bbs.databinding.IncludePaintingMainContentBindingImpl;
import com.zenvetia.module.bbs.databinding.IncludeTopicDetailHeaderBindingImpl;
import com.zenvetia.module.bbs.databinding.ItemHomePrimeTopicBindingImpl;
import com.zenvetia.module.bbs.databinding.ItemPaintingBindingImpl;
import com.zenvetia.module.bbs.databinding.ItemPostSubCommentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ids.LayoutIds;

/**
 * Extends the data binding library's DataBinderMapper. Every lookup table here is static and
 * filled once during class or holder initialisation, and no method changes them afterwards, so
 * instances carry no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers run from 1 to 38 without gaps. None is 0, because getDataBinder treats
     * 0 as "not one of this module's layouts". A new layout must take the next free positive
     * number and get a matching put and a switch case.
     */
    private static final int LAYOUT_ACTIVITYCLASSHOMEWORK = 1;

    private static final int LAYOUT_ACTIVITYPAINTINGDETAILNEW = 2;

    private static final int LAYOUT_ACTIVITYPAINTINGSEARCH = 3;

    private static final int LAYOUT_ACTIVITYPOSTDETAIL = 4;

    private static final int LAYOUT_ACTIVITYPOSTDETAILINCLUDEINPUT = 5;

    private static final int LAYOUT_ACTIVITYTOPICDETAIL = 6;

    private static final int LAYOUT_ADAPTERARTICLELIST = 7;

    private static final int LAYOUT_ADAPTERCOURSENOTELIST = 8;

    private static final int LAYOUT_ADAPTERFIRSTSORTTAB = 9;

    private static final int LAYOUT_ADAPTERHOMEFOCUS = 10;

    private static final int LAYOUT_ADAPTERNEWPAINTINGMAIN = 11;

    private static final int LAYOUT_ADAPTERNEWPAINTINGMAINCATEGORY = 12;

    private static final int LAYOUT_ADAPTERNOTECOURSE = 13;

    private static final int LAYOUT_ADAPTERPAINTINGAUTHORCATEGORY = 14;

    private static final int LAYOUT_ADAPTERPAINTINGSEARCH = 15;

    private static final int LAYOUT_ADAPTERPAINTINGSEARCHRECOMMEND = 16;

    private static final int LAYOUT_ADAPTERPOSTCOMMENT = 17;

    private static final int LAYOUT_ADAPTERPOSTDETAILPRAISE = 18;

    private static final int LAYOUT_ADAPTERSECONDSORTTAB = 19;

    private static final int LAYOUT_DIALOGADVERTISEADDTEACHERWX = 20;

    private static final int LAYOUT_DIALOGPAINTINGDETAILINFO = 21;

    private static final int LAYOUT_DIALOGPAINTINGGIFTCOURSE = 22;

    private static final int LAYOUT_DIALOGPAINTINGVIPBALANCE = 23;

    private static final int LAYOUT_FRAGMENTPAINTINGDETAILINFO = 24;

    private static final int LAYOUT_FRAGMENTPAINTINGMAIN = 25;

    private static final int LAYOUT_FRAGMENTPAINTINGPAGE = 26;

    private static final int LAYOUT_FRAGMENTTOPICRULE = 27;

    private static final int LAYOUT_HEADERCLASSHOMEWORK = 28;

    private static final int LAYOUT_HEADERPOSTDETAIL = 29;

    private static final int LAYOUT_HEADERUSERPAGE = 30;

    private static final int LAYOUT_INCLUDEHEADERPOSTDETAILCONTENT = 31;

    private static final int LAYOUT_INCLUDEHEADERPOSTDETAILTAB = 32;

    private static final int LAYOUT_INCLUDEHEADERPOSTDETAILUSER = 33;

    private static final int LAYOUT_INCLUDEPAINTINGMAINCONTENT = 34;

    private static final int LAYOUT_INCLUDETOPICDETAILHEADER = 35;

    private static final int LAYOUT_ITEMHOMEPRIMETOPIC = 36;

    private static final int LAYOUT_ITEMPAINTING = 37;

    /**
     * The highest local number, 38, equals the count of layouts handled and the initial capacity
     * given to both INTERNAL_LAYOUT_ID_LOOKUP and LayoutTagLookup.layoutIdByTag.
     */
    private static final int LAYOUT_ITEMPOSTSUBCOMMENT = 38;

    /**
     * Translates a resource id from LayoutIds into the local number above. SparseIntArray.get
     * returns 0 for a key never put, which is how unknown layouts are recognised. Each key must be
     * distinct, because a repeated put replaces the earlier mapping.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

    static {
        // Filled once when the class is initialised, before any method can run, so getDataBinder
        // never sees a partly built table. The order of these puts carries no meaning.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_class_homework, LAYOUT_ACTIVITYCLASSHOMEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_painting_detail_new, LAYOUT_ACTIVITYPAINTINGDETAILNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_painting_search, LAYOUT_ACTIVITYPAINTINGSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_post_detail, LAYOUT_ACTIVITYPOSTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_post_detail_include_input, LAYOUT_ACTIVITYPOSTDETAILINCLUDEINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_article_list, LAYOUT_ADAPTERARTICLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_course_note_list, LAYOUT_ADAPTERCOURSENOTELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_first_sort_tab, LAYOUT_ADAPTERFIRSTSORTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_home_focus, LAYOUT_ADAPTERHOMEFOCUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_new_painting_main, LAYOUT_ADAPTERNEWPAINTINGMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_new_painting_main_category, LAYOUT_ADAPTERNEWPAINTINGMAINCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_note_course, LAYOUT_ADAPTERNOTECOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_painting_author_category, LAYOUT_ADAPTERPAINTINGAUTHORCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_painting_search, LAYOUT_ADAPTERPAINTINGSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_painting_search_recommend, LAYOUT_ADAPTERPAINTINGSEARCHRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_post_comment, LAYOUT_ADAPTERPOSTCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_post_detail_praise, LAYOUT_ADAPTERPOSTDETAILPRAISE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.adapter_second_sort_tab, LAYOUT_ADAPTERSECONDSORTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_advertise_add_teacher_wx, LAYOUT_DIALOGADVERTISEADDTEACHERWX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_painting_detail_info, LAYOUT_DIALOGPAINTINGDETAILINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_painting_gift_course, LAYOUT_DIALOGPAINTINGGIFTCOURSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_painting_vip_balance, LAYOUT_DIALOGPAINTINGVIPBALANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_painting_detail_info, LAYOUT_FRAGMENTPAINTINGDETAILINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_painting_main, LAYOUT_FRAGMENTPAINTINGMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_painting_page, LAYOUT_FRAGMENTPAINTINGPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_topic_rule, LAYOUT_FRAGMENTTOPICRULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.header_class_homework, LAYOUT_HEADERCLASSHOMEWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.header_post_detail, LAYOUT_HEADERPOSTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.header_user_page, LAYOUT_HEADERUSERPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_header_post_detail_content, LAYOUT_INCLUDEHEADERPOSTDETAILCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_header_post_detail_tab, LAYOUT_INCLUDEHEADERPOSTDETAILTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_header_post_detail_user, LAYOUT_INCLUDEHEADERPOSTDETAILUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_painting_main_content, LAYOUT_INCLUDEPAINTINGMAINCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.include_topic_detail_header, LAYOUT_INCLUDETOPICDETAILHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_home_prime_topic, LAYOUT_ITEMHOMEPRIMETOPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_painting, LAYOUT_ITEMPAINTING);
        // Every layout given a local number must appear here. A constant left out would make
        // getDataBinder return null for that layout even though a case for it exists in the
        // switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_post_sub_comment, LAYOUT_ITEMPOSTSUBCOMMENT);
    }

    /**
     * Names the mappers of three other packages that this module's bindings depend on.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three entries added below. A fresh list with fresh mapper
        // instances is built on every call, so a caller may keep or change the result without
        // affecting later calls.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // Mapper from the data binding base adapters library; the list returns the three mappers
        // in the order they are added.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
        // The core module's mapper is added last, after the two library mappers.
        result.add(new com.zenvetia.module.core.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks up the name of a binding-variable id in BrNameLookup. Ids outside 0 to 18 return null,
     * since SparseArray.get yields null for an absent key. Example: convertBrIdToString(7) returns
     * "painting".
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrNameLookup.brNameById.get(localId);
    }

    /**
     * Builds the binding for a single inflated root view in three steps: resource id to local
     * number, then a tag check, then the constructor for that layout. For layoutId equal to
     * LayoutIds.item_painting, the lookup gives 37 and the switch picks LAYOUT_ITEMPAINTING. If
     * the view's tag is "layout/item_painting_0", an ItemPaintingBindingImpl is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Yields 0 for any layoutId not registered in the static block, which skips straight to
        // the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Local numbers start at 1, so this test alone separates this module's layouts from every
        // other id.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here, so views of layouts
            // handled elsewhere are never checked or rejected by this method.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched to its binding class. The
            // method fails loudly here, because returning null would look the same as an unknown
            // layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows the same rule: the tag must equal exactly "layout/" plus the
            // layout name plus "_0". Any other non-null tag throws IllegalArgumentException naming
            // the layout and the tag received. All 38 local numbers have a case, so no known
            // layout falls through the switch.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCLASSHOMEWORK: {
                    // equals is called on the literal, not on the tag, so a tag that is not a
                    // String simply fails the test and reaches the exception below.
                    if("layout/activity_class_homework_0".equals(tag)) {
                        return new ActivityClassHomeworkBindingImpl(bindingComponent, view);
                    }
                    // Reaching here means the layout id belongs to this module but the root view's
                    // tag names something else, for example "layout/activity_class_homework_1".
                    // The message carries the received tag so the mismatch is visible.
                    throw new IllegalArgumentException("The tag for activity_class_homework is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAINTINGDETAILNEW: {
                    if("layout/activity_painting_detail_new_0".equals(tag)) {
                        return new ActivityPaintingDetailNewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_painting_detail_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAINTINGSEARCH: {
                    if("layout/activity_painting_search_0".equals(tag)) {
                        return new ActivityPaintingSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_painting_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOSTDETAIL: {
                    if("layout/activity_post_detail_0".equals(tag)) {
                        return new ActivityPostDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOSTDETAILINCLUDEINPUT: {
                    if("layout/activity_post_detail_include_input_0".equals(tag)) {
                        return new ActivityPostDetailIncludeInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_post_detail_include_input is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOPICDETAIL: {
                    if("layout/activity_topic_detail_0".equals(tag)) {
                        return new ActivityTopicDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERARTICLELIST: {
                    if("layout/adapter_article_list_0".equals(tag)) {
                        return new AdapterArticleListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_article_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERCOURSENOTELIST: {
                    if("layout/adapter_course_note_list_0".equals(tag)) {
                        return new AdapterCourseNoteListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_course_note_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERFIRSTSORTTAB: {
                    if("layout/adapter_first_sort_tab_0".equals(tag)) {
                        return new AdapterFirstSortTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_first_sort_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERHOMEFOCUS: {
                    if("layout/adapter_home_focus_0".equals(tag)) {
                        return new AdapterHomeFocusBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_home_focus is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERNEWPAINTINGMAIN: {
                    if("layout/adapter_new_painting_main_0".equals(tag)) {
                        return new AdapterNewPaintingMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_new_painting_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERNEWPAINTINGMAINCATEGORY: {
                    if("layout/adapter_new_painting_main_category_0".equals(tag)) {
                        return new AdapterNewPaintingMainCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_new_painting_main_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERNOTECOURSE: {
                    if("layout/adapter_note_course_0".equals(tag)) {
                        return new AdapterNoteCourseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_note_course is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPAINTINGAUTHORCATEGORY: {
                    if("layout/adapter_painting_author_category_0".equals(tag)) {
                        return new AdapterPaintingAuthorCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_painting_author_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPAINTINGSEARCH: {
                    if("layout/adapter_painting_search_0".equals(tag)) {
                        return new AdapterPaintingSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_painting_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPAINTINGSEARCHRECOMMEND: {
                    if("layout/adapter_painting_search_recommend_0".equals(tag)) {
                        return new AdapterPaintingSearchRecommendBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_painting_search_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPOSTCOMMENT: {
                    if("layout/adapter_post_comment_0".equals(tag)) {
                        return new AdapterPostCommentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_post_comment is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERPOSTDETAILPRAISE: {
                    if("layout/adapter_post_detail_praise_0".equals(tag)) {
                        return new AdapterPostDetailPraiseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_post_detail_praise is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERSECONDSORTTAB: {
                    if("layout/adapter_second_sort_tab_0".equals(tag)) {
                        return new AdapterSecondSortTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_second_sort_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGADVERTISEADDTEACHERWX: {
                    if("layout/dialog_advertise_add_teacher_wx_0".equals(tag)) {
                        return new DialogAdvertiseAddTeacherWxBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_advertise_add_teacher_wx is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPAINTINGDETAILINFO: {
                    if("layout/dialog_painting_detail_info_0".equals(tag)) {
                        return new DialogPaintingDetailInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_painting_detail_info is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPAINTINGGIFTCOURSE: {
                    if("layout/dialog_painting_gift_course_0".equals(tag)) {
                        return new DialogPaintingGiftCourseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_painting_gift_course is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPAINTINGVIPBALANCE: {
                    if("layout/dialog_painting_vip_balance_0".equals(tag)) {
                        return new DialogPaintingVipBalanceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_painting_vip_balance is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAINTINGDETAILINFO: {
                    if("layout/fragment_painting_detail_info_0".equals(tag)) {
                        return new FragmentPaintingDetailInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_painting_detail_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAINTINGMAIN: {
                    if("layout/fragment_painting_main_0".equals(tag)) {
                        return new FragmentPaintingMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_painting_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAINTINGPAGE: {
                    if("layout/fragment_painting_page_0".equals(tag)) {
                        return new FragmentPaintingPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_painting_page is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTOPICRULE: {
                    if("layout/fragment_topic_rule_0".equals(tag)) {
                        return new FragmentTopicRuleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_topic_rule is invalid. Received: " + tag);
                }
                // header_class_homework is the one layout whose binding constructor takes an array
                // of root views.
                case  LAYOUT_HEADERCLASSHOMEWORK: {
                    if("layout/header_class_homework_0".equals(tag)) {
                        // The single view is wrapped in a one-element array, so both getDataBinder
                        // overloads end in the same constructor.
                        return new HeaderClassHomeworkBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for header_class_homework is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADERPOSTDETAIL: {
                    if("layout/header_post_detail_0".equals(tag)) {
                        return new HeaderPostDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_post_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADERUSERPAGE: {
                    if("layout/header_user_page_0".equals(tag)) {
                        return new HeaderUserPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_user_page is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEHEADERPOSTDETAILCONTENT: {
                    if("layout/include_header_post_detail_content_0".equals(tag)) {
                        return new IncludeHeaderPostDetailContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_header_post_detail_content is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEHEADERPOSTDETAILTAB: {
                    if("layout/include_header_post_detail_tab_0".equals(tag)) {
                        return new IncludeHeaderPostDetailTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_header_post_detail_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEHEADERPOSTDETAILUSER: {
                    if("layout/include_header_post_detail_user_0".equals(tag)) {
                        return new IncludeHeaderPostDetailUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_header_post_detail_user is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDEPAINTINGMAINCONTENT: {
                    if("layout/include_painting_main_content_0".equals(tag)) {
                        return new IncludePaintingMainContentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_painting_main_content is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETOPICDETAILHEADER: {
                    if("layout/include_topic_detail_header_0".equals(tag)) {
                        return new IncludeTopicDetailHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_topic_detail_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMEPRIMETOPIC: {
                    if("layout/item_home_prime_topic_0".equals(tag)) {
                        return new ItemHomePrimeTopicBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_prime_topic is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAINTING: {
                    if("layout/item_painting_0".equals(tag)) {
                        return new ItemPaintingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_painting is invalid. Received: " + tag);
                }
                // Last case, local number 38. A layout added to the tables must also get a case
                // written this way.
                case  LAYOUT_ITEMPOSTSUBCOMMENT: {
                    if("layout/item_post_sub_comment_0".equals(tag)) {
                        return new ItemPostSubCommentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_post_sub_comment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId maps to 0, meaning it is not one of this module's layouts.
        // Every known layout either returns a binding or throws above.
        return null;
    }

    /**
     * Maps a root-view tag back to a layout resource id through LayoutTagLookup; 0 means no match.
     * Example: "layout/fragment_topic_rule_0" returns LayoutIds.fragment_topic_rule, while
     * "layout/fragment_topic_rule_1" or any unknown text returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered before the map is touched, so LayoutTagLookup is not initialised
        // for it.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
        // The null check avoids unboxing a missing entry, which would throw NullPointerException.
        // A found Integer is unboxed to its int value.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for layouts whose binding spans several root views. Only header_class_homework is
     * handled, and the tag is read from the first view only.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null here, before views[0] is read, which would otherwise
        // throw.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload. Known layouts other than
        // header_class_homework pass this check but find no case and fall through to return null.
        // Their first view still goes through the tag-null test first.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are handed to the
            // constructor unchecked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only one case exists, for local number 28.
            switch(localizedLayoutId) {
                case  LAYOUT_HEADERCLASSHOMEWORK: {
                    if("layout/header_class_homework_0".equals(tag)) {
                        // The whole array, not just views[0], goes to the binding. This is the
                        // same constructor the single-view overload reaches with a one-element
                        // array.
                        return new HeaderClassHomeworkBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for header_class_homework is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown layouts and for known layouts other than header_class_homework.
        return null;
    }

    /**
     * Holder class: its table is built the first time brNameById is accessed, by
     * convertBrIdToString, not when the outer class is initialised.
     */
    private static class BrNameLookup {
        /**
         * Keys are binding-variable ids 0 to 18, dense and ascending. Capacity 19 matches the 19
         * entries.
         */
        static final SparseArray<String> brNameById = new SparseArray<String>(19);

        static {
            // Id 0 is kept as "_all"; the remaining ids follow the variable names in alphabetical
            // order.
            brNameById.put(0, "_all");
            brNameById.put(1, "category");
            brNameById.put(2, "commentVo");
            brNameById.put(3, "course");
            brNameById.put(4, "currTab");
            brNameById.put(5, "downLoadType");
            brNameById.put(6, "note");
            brNameById.put(7, "painting");
            brNameById.put(8, "post");
            brNameById.put(9, "praise");
            brNameById.put(10, "sign");
            brNameById.put(11, "sort");
            brNameById.put(12, "subComment");
            brNameById.put(13, "tab");
            brNameById.put(14, "topic");
            brNameById.put(15, "user");
            brNameById.put(16, "viewModel");
            brNameById.put(17, "vip");
            // Highest id, 18. A new variable needs its own entry here for convertBrIdToString to
            // name it rather than return null.
            brNameById.put(18, "work");
        }
    }

    /**
     * Holder class, initialised on the first call to getLayoutId with a non-null tag, so the 38
     * string keys are not allocated until a tag lookup happens.
     */
    private static class LayoutTagLookup {
        /**
         * HashMap rounds the initial capacity of 38 up to 64 buckets, with a resize threshold of
         * 48 at the default 0.75 load factor. The 38 puts below therefore never trigger a resize.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(38);

        static {
            // Each key is the same tag string that the matching getDataBinder case compares
            // against, and each value is the same LayoutIds entry used in
            // INTERNAL_LAYOUT_ID_LOOKUP. The three tables must stay in step, or getLayoutId could
            // return an id that getDataBinder rejects or does not know.
            layoutIdByTag.put("layout/activity_class_homework_0", LayoutIds.activity_class_homework);
            layoutIdByTag.put("layout/activity_painting_detail_new_0", LayoutIds.activity_painting_detail_new);
            layoutIdByTag.put("layout/activity_painting_search_0", LayoutIds.activity_painting_search);
            layoutIdByTag.put("layout/activity_post_detail_0", LayoutIds.activity_post_detail);
            layoutIdByTag.put("layout/activity_post_detail_include_input_0", LayoutIds.activity_post_detail_include_input);
            layoutIdByTag.put("layout/activity_topic_detail_0", LayoutIds.activity_topic_detail);
            layoutIdByTag.put("layout/adapter_article_list_0", LayoutIds.adapter_article_list);
            layoutIdByTag.put("layout/adapter_course_note_list_0", LayoutIds.adapter_course_note_list);
            layoutIdByTag.put("layout/adapter_first_sort_tab_0", LayoutIds.adapter_first_sort_tab);
            layoutIdByTag.put("layout/adapter_home_focus_0", LayoutIds.adapter_home_focus);
            layoutIdByTag.put("layout/adapter_new_painting_main_0", LayoutIds.adapter_new_painting_main);
            layoutIdByTag.put("layout/adapter_new_painting_main_category_0", LayoutIds.adapter_new_painting_main_category);
            layoutIdByTag.put("layout/adapter_note_course_0", LayoutIds.adapter_note_course);
            layoutIdByTag.put("layout/adapter_painting_author_category_0", LayoutIds.adapter_painting_author_category);
            layoutIdByTag.put("layout/adapter_painting_search_0", LayoutIds.adapter_painting_search);
            layoutIdByTag.put("layout/adapter_painting_search_recommend_0", LayoutIds.adapter_painting_search_recommend);
            layoutIdByTag.put("layout/adapter_post_comment_0", LayoutIds.adapter_post_comment);
            layoutIdByTag.put("layout/adapter_post_detail_praise_0", LayoutIds.adapter_post_detail_praise);
            layoutIdByTag.put("layout/adapter_second_sort_tab_0", LayoutIds.adapter_second_sort_tab);
            layoutIdByTag.put("layout/dialog_advertise_add_teacher_wx_0", LayoutIds.dialog_advertise_add_teacher_wx);
            layoutIdByTag.put("layout/dialog_painting_detail_info_0", LayoutIds.dialog_painting_detail_info);
            layoutIdByTag.put("layout/dialog_painting_gift_course_0", LayoutIds.dialog_painting_gift_course);
            layoutIdByTag.put("layout/dialog_painting_vip_balance_0", LayoutIds.dialog_painting_vip_balance);
            layoutIdByTag.put("layout/fragment_painting_detail_info_0", LayoutIds.fragment_painting_detail_info);
            layoutIdByTag.put("layout/fragment_painting_main_0", LayoutIds.fragment_painting_main);
            layoutIdByTag.put("layout/fragment_painting_page_0", LayoutIds.fragment_painting_page);
            layoutIdByTag.put("layout/fragment_topic_rule_0", LayoutIds.fragment_topic_rule);
            // Tag of the one layout that both getDataBinder overloads can build.
            layoutIdByTag.put("layout/header_class_homework_0", LayoutIds.header_class_homework);
            layoutIdByTag.put("layout/header_post_detail_0", LayoutIds.header_post_detail);
            layoutIdByTag.put("layout/header_user_page_0", LayoutIds.header_user_page);
            layoutIdByTag.put("layout/include_header_post_detail_content_0", LayoutIds.include_header_post_detail_content);
            layoutIdByTag.put("layout/include_header_post_detail_tab_0", LayoutIds.include_header_post_detail_tab);
            layoutIdByTag.put("layout/include_header_post_detail_user_0", LayoutIds.include_header_post_detail_user);
            layoutIdByTag.put("layout/include_painting_main_content_0", LayoutIds.include_painting_main_content);
            layoutIdByTag.put("layout/include_topic_detail_header_0", LayoutIds.include_topic_detail_header);
            layoutIdByTag.put("layout/item_home_prime_topic_0", LayoutIds.item_home_prime_topic);
            layoutIdByTag.put("layout/item_painting_0", LayoutIds.item_painting);
            // Last of 38 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
            layoutIdByTag.put("layout/item_post_sub_comment_0", LayoutIds.item_post_sub_comment);
        }
    }
}
