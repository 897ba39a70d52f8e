/*
 * Connects the main page activity to its layout: bind looks up each view by resource id, casts it
 * to the field's type and stores it in a field of the target activity, then attaches click,
 * long-click and item-click listeners that call the activity's handler methods. Every lookup is
 * required, so a layout lacking any of these ids fails during binding instead of leaving a null
 * field behind. A single local view variable is reused, so each listener line acts on the view
 * found just above it. unbind clears the same fields and is meant to run after bind.
 */
package com.jalrario;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;
import com.library.convenientbanner.ConvenientBanner;

/**
 * Because bind writes the activity's fields and calls its handlers directly, those members must be
 * visible from this package and cannot be private.
 */
public class MainPageActivity$$ViewBinder<T extends MainPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched for inside source, and target receives the results; the
   * description string given with each lookup names the field or methods being wired and appears
   * in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the declared field type; the id and the field name need
    // not match, as here where icon is stored as mainIcon.
    view = finder.findRequiredView(source, R.id.icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.icon, "field 'mainIcon'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.car_logo, "field 'carLogo'");
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
    // The description names the field and both grid handlers, because this one view feeds all
    // three, so a missing id reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.gv_add, "field 'gvAdd', method 'setOnAddGridViewItemClick', and method 'setOnAddGridVieItemLongClick'");
    target.gvAdd = finder.castView(view, R.id.gv_add, "field 'gvAdd'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position is passed on; parent, row view and row id are dropped, so the activity
        // must map the position onto its own data.
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.setOnAddGridViewItemClick(position);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        // The long press is reported separately from the item click registered above.
        @Override public boolean onItemLongClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The activity's boolean is returned as is: true marks the long press as consumed so no
          // item click follows on release, false lets the ordinary click through.
          return target.setOnAddGridVieItemLongClick();
        }
      });
    view = finder.findRequiredView(source, R.id.contentViewpager, "field 'contentViewpager'");
    target.contentViewpager = finder.castView(view, R.id.contentViewpager, "field 'contentViewpager'");
    view = finder.findRequiredView(source, R.id.imv_my_fav, "field 'imvMyFav'");
    target.imvMyFav = finder.castView(view, R.id.imv_my_fav, "field 'imvMyFav'");
    view = finder.findRequiredView(source, R.id.tv_my_fav, "field 'tvMyFav'");
    target.tvMyFav = finder.castView(view, R.id.tv_my_fav, "field 'tvMyFav'");
    // Each clickable row gets a field plus a debounced click listener; the rows further down
    // repeat this pattern with their own ids.
    view = finder.findRequiredView(source, R.id.rl_fav_car, "field 'rlFavCar' and method 'onViewClick'");
    target.rlFavCar = finder.castView(view, R.id.rl_fav_car, "field 'rlFavCar'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // released, so a rapid double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          // The clicked view is passed through, so this single handler, shared by every debounced
          // view in bind, can tell the sources apart.
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.imv_car_life, "field 'imvCarLife'");
    target.imvCarLife = finder.castView(view, R.id.imv_car_life, "field 'imvCarLife'");
    view = finder.findRequiredView(source, R.id.tv_car_life, "field 'tvCarLife'");
    target.tvCarLife = finder.castView(view, R.id.tv_car_life, "field 'tvCarLife'");
    view = finder.findRequiredView(source, R.id.rl_car_life, "field 'rlCarLife' and method 'onViewClick'");
    target.rlCarLife = finder.castView(view, R.id.rl_car_life, "field 'rlCarLife'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.imv_vip_service, "field 'imvVipService'");
    target.imvVipService = finder.castView(view, R.id.imv_vip_service, "field 'imvVipService'");
    view = finder.findRequiredView(source, R.id.tv_vip_service, "field 'tvVipService'");
    target.tvVipService = finder.castView(view, R.id.tv_vip_service, "field 'tvVipService'");
    view = finder.findRequiredView(source, R.id.rl_vip_service, "field 'rlVipService' and method 'onViewClick'");
    target.rlVipService = finder.castView(view, R.id.rl_vip_service, "field 'rlVipService'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.imv_my_box, "field 'imvMyBox'");
    target.imvMyBox = finder.castView(view, R.id.imv_my_box, "field 'imvMyBox'");
    view = finder.findRequiredView(source, R.id.tv_my_box, "field 'tvMyBox'");
    target.tvMyBox = finder.castView(view, R.id.tv_my_box, "field 'tvMyBox'");
    view = finder.findRequiredView(source, R.id.rl_my_box, "field 'rlMyBox' and method 'onViewClick'");
    target.rlMyBox = finder.castView(view, R.id.rl_my_box, "field 'rlMyBox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rl_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // share_result_image is stored as imgRight and, below, title3_image as titleFmRight; this
    // pairing of id and field exists only here, so renaming either side means changing these
    // lines.
    view = finder.findRequiredView(source, R.id.share_result_image, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.share_result_image, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.imv_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.imv_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.title3_image, "field 'titleFmRight' and method 'onViewClick'");
    target.titleFmRight = finder.castView(view, R.id.title3_image, "field 'titleFmRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left_image, "field 'titleFmLeft' and method 'onViewClick'");
    target.titleFmLeft = finder.castView(view, R.id.title_left_image, "field 'titleFmLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.scrimInsetsFrameLayout, "field 'scrimInsetFram'");
    target.scrimInsetFram = finder.castView(view, R.id.scrimInsetsFrameLayout, "field 'scrimInsetFram'");
    // Drawer rows forward only their position, like the grid above, but no long-click handler is
    // attached to this list.
    view = finder.findRequiredView(source, R.id.lv_drawerlist, "field 'drawerList' and method 'setOnDrawerListItemClick'");
    target.drawerList = finder.castView(view, R.id.lv_drawerlist, "field 'drawerList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.setOnDrawerListItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.img_nav, "field 'imgNav'");
    target.imgNav = finder.castView(view, R.id.img_nav, "field 'imgNav'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.tv_account, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'companyView'");
    target.companyView = finder.castView(view, R.id.tv_company, "field 'companyView'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versionView'");
    target.versionView = finder.castView(view, R.id.tv_version, "field 'versionView'");
    view = finder.findRequiredView(source, R.id.rl_device, "field 'deviceInfo' and method 'onViewClick'");
    target.deviceInfo = finder.castView(view, R.id.rl_device, "field 'deviceInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_dump_energy, "field 'dumpEnergy'");
    target.dumpEnergy = finder.castView(view, R.id.tv_dump_energy, "field 'dumpEnergy'");
    view = finder.findRequiredView(source, R.id.tv_endurance_mileage, "field 'enduranceMileage'");
    target.enduranceMileage = finder.castView(view, R.id.tv_endurance_mileage, "field 'enduranceMileage'");
    view = finder.findRequiredView(source, R.id.car_mileage, "field 'totalMileage'");
    target.totalMileage = finder.castView(view, R.id.car_mileage, "field 'totalMileage'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'refresh' and method 'onViewClick'");
    target.refresh = finder.castView(view, R.id.rl_refresh, "field 'refresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    // drawer_header is looked up only to attach listeners; it has no field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.drawer_header, "method 'onViewClick' and method 'onViewLongClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClick(clicked);
        }
      });
    // Unlike the click above, the long click is not debounced, and the activity's return value
    // decides whether the press is consumed.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View clicked
        ) {
          return target.onViewLongClick();
        }
      });
  }

  /**
   * Sets every field that bind assigned back to null so the activity stops holding those views; a
   * field added to bind has to be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.mainIcon = null;
    target.convenientBanner = null;
    target.carLogo = null;
    target.carNum = null;
    target.carName = null;
    target.gvAdd = null;
    target.contentViewpager = null;
    target.imvMyFav = null;
    target.tvMyFav = null;
    target.rlFavCar = null;
    target.imvCarLife = null;
    target.tvCarLife = null;
    target.rlCarLife = null;
    target.imvVipService = null;
    target.tvVipService = null;
    target.rlVipService = null;
    target.imvMyBox = null;
    target.tvMyBox = null;
    target.rlMyBox = null;
    target.rootView = null;
    target.drawerLayout = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.titleFmRight = null;
    target.titleFmLeft = null;
    target.scrimInsetFram = null;
    target.drawerList = null;
    target.imgNav = null;
    target.accountView = null;
    target.companyView = null;
    target.versionView = null;
    target.deviceInfo = null;
    target.dumpEnergy = null;
    target.enduranceMileage = null;
    target.totalMileage = null;
    target.refresh = null;
  }
}
