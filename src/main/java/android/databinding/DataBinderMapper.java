/*
 * Maps Android data-binding layout resource ids, view tags and numeric binding ids to the binding
 * classes and names they stand for. A view tag string goes through getLayoutId to become a layout
 * id, and getDataBinder turns that id plus a root view into a concrete ViewDataBinding by calling
 * the matching class's static bind method. convertBrIdToString runs the other way for variable
 * ids, reading a fixed name table by index. The class keeps no instance state, so the three
 * lookups can be called in any order and give the same result for the same input.
 */
package android.databinding;

import android.view.View;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.ActivityAboutBinding;
import com.drarivia.android.railfi.databinding.ActivityCommonCategoryBinding;
import com.drarivia.android.railfi.databinding.ActivityGameListBinding;
import com.drarivia.android.railfi.databinding.ActivityLoginAdvertiseBinding;
import com.drarivia.android.railfi.databinding.ActivityLoginBinding;
import com.drarivia.android.railfi.databinding.ActivityMainBinding;
import com.drarivia.android.railfi.databinding.ActivityMovieCategoryBinding;
import com.drarivia.android.railfi.databinding.ActivityMusicDetailBinding;
import com.drarivia.android.railfi.databinding.ActivityNewsDetailBinding;
import com.drarivia.android.railfi.databinding.ActivitySettingBinding;
import com.drarivia.android.railfi.databinding.ActivityWebBinding;
import com.drarivia.android.railfi.databinding.ActivityWelcomeBinding;
import com.drarivia.android.railfi.databinding.CommonAlertLayoutBinding;
import com.drarivia.android.railfi.databinding.CommonCategoryItemBinding;
import com.drarivia.android.railfi.databinding.CommonProgressLayoutBinding;
import com.drarivia.android.railfi.databinding.CommonTipsLayoutBinding;
import com.drarivia.android.railfi.databinding.FragmentMainHomeBinding;
import com.drarivia.android.railfi.databinding.FragmentMainMineBinding;
import com.drarivia.android.railfi.databinding.FragmentMainServiceBinding;
import com.drarivia.android.railfi.databinding.ItemGameBinding;
import com.drarivia.android.railfi.databinding.ItemHomeDraweeviewBinding;
import com.drarivia.android.railfi.databinding.ItemHomeJumpIconBinding;
import com.drarivia.android.railfi.databinding.ItemHomeMovieBinding;
import com.drarivia.android.railfi.databinding.ItemHomeMusicBinding;
import com.drarivia.android.railfi.databinding.ItemHomeVideoBinding;
import com.drarivia.android.railfi.databinding.ItemLaunchAdBinding;
import com.drarivia.android.railfi.databinding.ItemLaunchNormalBinding;
import com.drarivia.android.railfi.databinding.ItemMineIconBinding;
import com.drarivia.android.railfi.databinding.ItemMineLoginBinding;
import com.drarivia.android.railfi.databinding.ItemMovieHotHeaderBinding;
import com.drarivia.android.railfi.databinding.ItemMovieHotNormalBinding;
import com.drarivia.android.railfi.databinding.ItemMovieNormalBinding;
import com.drarivia.android.railfi.databinding.ItemMusicPlayItemBinding;
import com.drarivia.android.railfi.databinding.ItemNewsBinding;
import com.drarivia.android.railfi.databinding.ItemServiceJumpIconBinding;
import com.drarivia.android.railfi.databinding.ItemVideoNormalBinding;

/**
 * Holds three separate lookups: layout id to binding, tag to layout id, and variable id to name.
 * Each returns null or 0 for input it does not recognise rather than throwing, so callers must
 * check the result.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;
    /**
     * Has no fields to set up, so every instance behaves the same and nothing needs to be called
     * before the lookup methods.
     */
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class from layoutId alone and hands both the view and bindingComponent to
     * that class's bind method, which builds the binding object. The view is not checked against
     * the layout here, so passing a view inflated from another layout than layoutId names is left
     * for the chosen bind method to deal with.
     */
    public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Every case returns at once, so no case falls through; a layoutId with no case leaves the
        // switch and reaches the null return below.
        switch(layoutId) {
                // For example, getLayoutId("layout/activity_about_0") gives
                // R.layout.activity_about, and passing that id here returns
                // ActivityAboutBinding.bind(view, bindingComponent).
                case R.layout.activity_about:
                    return ActivityAboutBinding.bind(view, bindingComponent);
                case R.layout.activity_common_category:
                    return ActivityCommonCategoryBinding.bind(view, bindingComponent);
                case R.layout.activity_game_list:
                    return ActivityGameListBinding.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case R.layout.activity_login_advertise:
                    return ActivityLoginAdvertiseBinding.bind(view, bindingComponent);
                case R.layout.activity_main:
                    return ActivityMainBinding.bind(view, bindingComponent);
                case R.layout.activity_movie_category:
                    return ActivityMovieCategoryBinding.bind(view, bindingComponent);
                case R.layout.activity_music_detail:
                    return ActivityMusicDetailBinding.bind(view, bindingComponent);
                case R.layout.activity_news_detail:
                    return ActivityNewsDetailBinding.bind(view, bindingComponent);
                case R.layout.activity_setting:
                    return ActivitySettingBinding.bind(view, bindingComponent);
                case R.layout.activity_web:
                    return ActivityWebBinding.bind(view, bindingComponent);
                case R.layout.activity_welcome:
                    return ActivityWelcomeBinding.bind(view, bindingComponent);
                // The common_* layouts follow the same pattern as the activity layouts, one case
                // and one bind call per layout id.
                case R.layout.common_alert_layout:
                    return CommonAlertLayoutBinding.bind(view, bindingComponent);
                case R.layout.common_category_item:
                    return CommonCategoryItemBinding.bind(view, bindingComponent);
                case R.layout.common_progress_layout:
                    return CommonProgressLayoutBinding.bind(view, bindingComponent);
                case R.layout.common_tips_layout:
                    return CommonTipsLayoutBinding.bind(view, bindingComponent);
                case R.layout.fragment_main_home:
                    return FragmentMainHomeBinding.bind(view, bindingComponent);
                case R.layout.fragment_main_mine:
                    return FragmentMainMineBinding.bind(view, bindingComponent);
                case R.layout.fragment_main_service:
                    return FragmentMainServiceBinding.bind(view, bindingComponent);
                // The item_* layouts are handled the same way. Each case pairs one R.layout
                // constant with the binding class of the matching name, so adding a layout means
                // adding both its import and its case here.
                case R.layout.item_game:
                    return ItemGameBinding.bind(view, bindingComponent);
                case R.layout.item_home_draweeview:
                    return ItemHomeDraweeviewBinding.bind(view, bindingComponent);
                case R.layout.item_home_jump_icon:
                    return ItemHomeJumpIconBinding.bind(view, bindingComponent);
                case R.layout.item_home_movie:
                    return ItemHomeMovieBinding.bind(view, bindingComponent);
                case R.layout.item_home_music:
                    return ItemHomeMusicBinding.bind(view, bindingComponent);
                case R.layout.item_home_video:
                    return ItemHomeVideoBinding.bind(view, bindingComponent);
                case R.layout.item_launch_ad:
                    return ItemLaunchAdBinding.bind(view, bindingComponent);
                case R.layout.item_launch_normal:
                    return ItemLaunchNormalBinding.bind(view, bindingComponent);
                case R.layout.item_mine_icon:
                    return ItemMineIconBinding.bind(view, bindingComponent);
                case R.layout.item_mine_login:
                    return ItemMineLoginBinding.bind(view, bindingComponent);
                case R.layout.item_movie_hot_header:
                    return ItemMovieHotHeaderBinding.bind(view, bindingComponent);
                case R.layout.item_movie_hot_normal:
                    return ItemMovieHotNormalBinding.bind(view, bindingComponent);
                case R.layout.item_movie_normal:
                    return ItemMovieNormalBinding.bind(view, bindingComponent);
                case R.layout.item_music_play_item:
                    return ItemMusicPlayItemBinding.bind(view, bindingComponent);
                case R.layout.item_news:
                    return ItemNewsBinding.bind(view, bindingComponent);
                case R.layout.item_service_jump_icon:
                    return ItemServiceJumpIconBinding.bind(view, bindingComponent);
                case R.layout.item_video_normal:
                    return ItemVideoNormalBinding.bind(view, bindingComponent);
        }
        // Reached for any layoutId not listed above, including 0, which getLayoutId returns for an
        // unknown or null tag. Callers therefore get null rather than an exception for layouts
        // this mapper does not know.
        return null;
    }
    /**
     * The overload that takes several root views has no cases at all. It returns null for every
     * layoutId, so any caller passing an array of views gets no binding back from this class.
     */
    ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] view, int layoutId) {
        return null;
    }
    /**
     * Turns a view tag into a layout resource id. It first switches on tag.hashCode() to narrow
     * the search to one candidate, then confirms with equals. The result is either one of the
     * R.layout constants below or 0 when nothing matches.
     */
    int getLayoutId(String tag) {
        // A null tag cannot be hashed, so it is turned away here with the same 0 that an unmatched
        // tag gets.
        if (tag == null) {
            return 0;
        }
        // The case labels are the String.hashCode values of the tag strings tested inside each
        // case. Switching on the int first costs one hash and one jump instead of one equals call
        // per known tag.
        final int code = tag.hashCode();
        // A hash alone can be shared by different strings, so each case still compares the full
        // tag with equals before it returns a layout id.
        switch(code) {
            // For example, "layout/activity_about_0" hashes to the label -1774265581, equals then
            // succeeds, and R.layout.activity_about is returned.
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return R.layout.activity_about;
                }
                // Taken when another string happens to share the hash but is not this exact tag.
                // The break leaves the switch so the method ends with 0 instead of returning the
                // wrong layout.
                break;
            }
            case -763373930: {
                if(tag.equals("layout/common_category_item_0")) {
                    return R.layout.common_category_item;
                }
                break;
            }
            case -75394479: {
                if(tag.equals("layout/activity_game_list_0")) {
                    return R.layout.activity_game_list;
                }
                break;
            }
            case 969949288: {
                if(tag.equals("layout/activity_welcome_0")) {
                    return R.layout.activity_welcome;
                }
                break;
            }
            case 1022401849: {
                // Matching is exact and case-sensitive, and the "_0" suffix is part of the text. A
                // tag such as "layout/item_launch_ad_1" hashes to a different value or fails
                // equals, and ends up as 0.
                if(tag.equals("layout/item_launch_ad_0")) {
                    return R.layout.item_launch_ad;
                }
                break;
            }
            case -1455977205: {
                if(tag.equals("layout/item_news_0")) {
                    return R.layout.item_news;
                }
                break;
            }
            case 2108990643: {
                if(tag.equals("layout/item_home_draweeview_0")) {
                    return R.layout.item_home_draweeview;
                }
                break;
            }
            case -1445512205: {
                if(tag.equals("layout/common_tips_layout_0")) {
                    return R.layout.common_tips_layout;
                }
                break;
            }
            case -1296333271: {
                if(tag.equals("layout/activity_movie_category_0")) {
                    return R.layout.activity_movie_category;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -1368236022: {
                if(tag.equals("layout/fragment_main_service_0")) {
                    return R.layout.fragment_main_service;
                }
                break;
            }
            case -1664707971: {
                if(tag.equals("layout/item_launch_normal_0")) {
                    return R.layout.item_launch_normal;
                }
                break;
            }
            case 1988057934: {
                if(tag.equals("layout/item_movie_normal_0")) {
                    return R.layout.item_movie_normal;
                }
                break;
            }
            case 2068388597: {
                if(tag.equals("layout/item_mine_login_0")) {
                    return R.layout.item_mine_login;
                }
                break;
            }
            case -663444505: {
                if(tag.equals("layout/activity_music_detail_0")) {
                    return R.layout.activity_music_detail;
                }
                break;
            }
            case -222586706: {
                if(tag.equals("layout/item_music_play_item_0")) {
                    return R.layout.item_music_play_item;
                }
                break;
            }
            case -524194045: {
                if(tag.equals("layout/activity_news_detail_0")) {
                    return R.layout.activity_news_detail;
                }
                break;
            }
            case -501871904: {
                if(tag.equals("layout/fragment_main_mine_0")) {
                    return R.layout.fragment_main_mine;
                }
                break;
            }
            case -307099537: {
                if(tag.equals("layout/item_mine_icon_0")) {
                    return R.layout.item_mine_icon;
                }
                break;
            }
            case 498065213: {
                if(tag.equals("layout/item_home_music_0")) {
                    return R.layout.item_home_music;
                }
                break;
            }
            case 799189030: {
                if(tag.equals("layout/item_movie_hot_header_0")) {
                    return R.layout.item_movie_hot_header;
                }
                break;
            }
            case -1660386710: {
                if(tag.equals("layout/item_game_0")) {
                    return R.layout.item_game;
                }
                break;
            }
            case 2097629795: {
                if(tag.equals("layout/item_video_normal_0")) {
                    return R.layout.item_video_normal;
                }
                break;
            }
            case -740876072: {
                if(tag.equals("layout/activity_common_category_0")) {
                    return R.layout.activity_common_category;
                }
                break;
            }
            case -681716158: {
                if(tag.equals("layout/item_home_jump_icon_0")) {
                    return R.layout.item_home_jump_icon;
                }
                break;
            }
            case -2108084194: {
                if(tag.equals("layout/common_progress_layout_0")) {
                    return R.layout.common_progress_layout;
                }
                break;
            }
            case -639506324: {
                if(tag.equals("layout/fragment_main_home_0")) {
                    return R.layout.fragment_main_home;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return R.layout.activity_setting;
                }
                break;
            }
            case -1006811251: {
                if(tag.equals("layout/common_alert_layout_0")) {
                    return R.layout.common_alert_layout;
                }
                break;
            }
            case -1672314089: {
                if(tag.equals("layout/activity_login_advertise_0")) {
                    return R.layout.activity_login_advertise;
                }
                break;
            }
            case -848866304: {
                if(tag.equals("layout/item_movie_hot_normal_0")) {
                    return R.layout.item_movie_hot_normal;
                }
                break;
            }
            case -352169814: {
                if(tag.equals("layout/item_service_jump_icon_0")) {
                    return R.layout.item_service_jump_icon;
                }
                break;
            }
            case -1639551398: {
                if(tag.equals("layout/activity_web_0")) {
                    return R.layout.activity_web;
                }
                break;
            }
            case 329062792: {
                if(tag.equals("layout/item_home_movie_0")) {
                    return R.layout.item_home_movie;
                }
                break;
            }
            case -461846509: {
                if(tag.equals("layout/item_home_video_0")) {
                    return R.layout.item_home_video;
                }
                break;
            }
        }
        // A 0 here means the tag is not one this mapper knows. It is the same value returned for a
        // null tag, so callers cannot tell those two cases apart from the result.
        return 0;
    }
    /**
     * Returns the name for a binding variable id by using the id directly as an index into
     * InnerBrLookup.sKeys. Ids outside the table give null instead of an array index exception.
     */
    String convertBrIdToString(int id) {
        // Both ends are checked: a negative id and any id at or past the array length return null.
        // For example, with the thirteen names below, id 0 gives "_all", id 12 gives "presenter",
        // and id 13 or -1 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Keeps the name table in a nested class, so the array is built only when the class is first
     * used. Here that first use is the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its id, so the order must match the numeric ids callers
         * pass in. Inserting, removing or reordering an entry shifts every id after it to a
         * different name.
         */
        static String[] sKeys = new String[] {
            "_all"
            ,"clickListener"
            ,"gameModel"
            ,"haveLogged"
            ,"itemModel"
            ,"listener"
            ,"loginModel"
            ,"loginType"
            ,"mediaModel"
            ,"model"
            ,"moduleClickListener"
            ,"phoneNumber"
            ,"presenter"};
    }
}
