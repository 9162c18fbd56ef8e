package com.belmetra.searchcashback;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.belmetra.searchcashback.databinding.ReferralBinding;
import com.belmetra.searchcashback.databinding.CouponDetailBinding;
import com.belmetra.searchcashback.databinding.JoinBinding;
import com.belmetra.searchcashback.databinding.PasswordRuleBinding;
import com.belmetra.searchcashback.databinding.MainBinding;
import com.belmetra.searchcashback.databinding.MainPagerBinding;
import com.belmetra.searchcashback.databinding.RankBinding;
import com.belmetra.searchcashback.databinding.ProfileBinding;
import com.belmetra.searchcashback.databinding.SelectBookBinding;
import com.belmetra.searchcashback.databinding.NoticeDetailBinding;
import com.belmetra.searchcashback.databinding.PinInputBinding;
import com.belmetra.searchcashback.databinding.CoinChargeBinding;
import com.belmetra.searchcashback.databinding.CoinSendBinding;
import com.belmetra.searchcashback.databinding.BackTitleBinding;
import com.belmetra.searchcashback.databinding.AddressEditBinding;
import com.belmetra.searchcashback.databinding.ToggleSettingsBinding;
import com.belmetra.searchcashback.databinding.BankAccountBinding;
import com.belmetra.searchcashback.databinding.ImageTitleBinding;
import com.belmetra.searchcashback.databinding.HistoryBinding;
import com.belmetra.searchcashback.databinding.SelectTypeBinding;
import com.belmetra.searchcashback.databinding.SearchCashbackBinding;
import com.belmetra.searchcashback.databinding.PointBinding;
import com.belmetra.searchcashback.databinding.EmailBinding;
import com.belmetra.searchcashback.databinding.NicknameBinding;
import com.belmetra.searchcashback.databinding.PasswordBinding;
import com.belmetra.searchcashback.databinding.PinBinding;
import com.belmetra.searchcashback.databinding.RecommenderBinding;
import com.belmetra.searchcashback.databinding.TermsBinding;
import com.belmetra.searchcashback.databinding.PhoneBinding;
import com.belmetra.searchcashback.databinding.CashbackUserBinding;
import com.belmetra.searchcashback.databinding.ContentBinding;
import com.belmetra.searchcashback.databinding.MyPageBinding;
import com.belmetra.searchcashback.databinding.PasswordSetBinding;
import com.belmetra.searchcashback.databinding.CheckPasswordBinding;
import com.belmetra.searchcashback.databinding.CoinBinding;
import com.belmetra.searchcashback.databinding.ChargeBinding;
import com.belmetra.searchcashback.databinding.ContactUsBinding;
import com.belmetra.searchcashback.databinding.GoodsBinding;
import com.belmetra.searchcashback.databinding.CouponHistoryBinding;
import com.belmetra.searchcashback.databinding.CategoryBinding;
import com.belmetra.searchcashback.databinding.PaymentBinding;
import com.belmetra.searchcashback.databinding.OrderDetailBinding;
import com.belmetra.searchcashback.databinding.FindEmailInputBinding;
import com.belmetra.searchcashback.databinding.FindEmailBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the local indices used in getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(44);

  static {
    layoutIds.put(R.layout.activity_benefits, 1);
    layoutIds.put(R.layout.activity_change_pass, 2);
    layoutIds.put(R.layout.activity_check_pass, 3);
    layoutIds.put(R.layout.activity_coin_mall, 4);
    layoutIds.put(R.layout.activity_coincharge, 5);
    layoutIds.put(R.layout.activity_contact_us, 6);
    layoutIds.put(R.layout.activity_coupon_goods, 7);
    layoutIds.put(R.layout.activity_coupon_history_main, 8);
    layoutIds.put(R.layout.activity_coupon_main2, 9);
    layoutIds.put(R.layout.activity_coupon_payment, 10);
    layoutIds.put(R.layout.activity_coupon_payment_finish, 11);
    layoutIds.put(R.layout.activity_find_email, 12);
    layoutIds.put(R.layout.activity_find_email_result, 13);
    layoutIds.put(R.layout.activity_friend_invite, 14);
    layoutIds.put(R.layout.activity_history_detail, 15);
    layoutIds.put(R.layout.activity_join, 16);
    layoutIds.put(R.layout.activity_login_v2, 17);
    layoutIds.put(R.layout.activity_main_to_navi, 18);
    layoutIds.put(R.layout.activity_main_v2, 19);
    layoutIds.put(R.layout.activity_my_imformation, 20);
    layoutIds.put(R.layout.activity_my_imformation_main, 21);
    layoutIds.put(R.layout.activity_mywallet, 22);
    layoutIds.put(R.layout.activity_notice_detail, 23);
    layoutIds.put(R.layout.activity_pinnumber, 24);
    layoutIds.put(R.layout.activity_send_coin, 25);
    layoutIds.put(R.layout.activity_send_coin_finish, 26);
    layoutIds.put(R.layout.activity_send_coin_select_user, 27);
    layoutIds.put(R.layout.activity_setting, 28);
    layoutIds.put(R.layout.activity_show_charge_data, 29);
    layoutIds.put(R.layout.activity_time_main, 30);
    layoutIds.put(R.layout.activity_wallet_history_detail, 31);
    layoutIds.put(R.layout.activity_wallet_history_main, 32);
    layoutIds.put(R.layout.activity_wallet_history_setting, 33);
    layoutIds.put(R.layout.activity_wallet_main, 34);
    layoutIds.put(R.layout.join_frame_email, 35);
    layoutIds.put(R.layout.join_frame_nick, 36);
    layoutIds.put(R.layout.join_frame_pass, 37);
    layoutIds.put(R.layout.join_frame_pin, 38);
    layoutIds.put(R.layout.join_frame_recommender, 39);
    layoutIds.put(R.layout.join_frame_terms, 40);
    layoutIds.put(R.layout.join_frame_verification, 41);
    layoutIds.put(R.layout.latout_friend_body, 42);
    layoutIds.put(R.layout.latout_history_detail, 43);
    layoutIds.put(R.layout.navigation_layout, 44);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_benefits_0".equals(tag)) {
            return new BackTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_benefits is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_change_pass_0".equals(tag)) {
            return new PasswordSetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_check_pass_0".equals(tag)) {
            return new CheckPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_pass is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_coin_mall_0".equals(tag)) {
            return new CoinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coin_mall is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_coincharge_0".equals(tag)) {
            return new ChargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coincharge is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ContactUsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_coupon_goods_0".equals(tag)) {
            return new GoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_goods is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_coupon_history_main_0".equals(tag)) {
            return new CouponHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_history_main is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_coupon_main2_0".equals(tag)) {
            return new CategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_main2 is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_coupon_payment_0".equals(tag)) {
            return new PaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_payment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_coupon_payment_finish_0".equals(tag)) {
            return new OrderDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_payment_finish is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_find_email_0".equals(tag)) {
            return new FindEmailInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_email is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_find_email_result_0".equals(tag)) {
            return new FindEmailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_email_result is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_friend_invite_0".equals(tag)) {
            return new ReferralBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_invite is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_history_detail_0".equals(tag)) {
            return new CouponDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_detail is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_join_0".equals(tag)) {
            return new JoinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_login_v2_0".equals(tag)) {
            return new PasswordRuleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_main_to_navi_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_to_navi is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_main_v2_0".equals(tag)) {
            return new MainPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_v2 is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_my_imformation_0".equals(tag)) {
            return new RankBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_imformation is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_my_imformation_main_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_imformation_main is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_mywallet_0".equals(tag)) {
            return new SelectBookBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mywallet is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_notice_detail_0".equals(tag)) {
            return new NoticeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_detail is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_pinnumber_0".equals(tag)) {
            return new PinInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pinnumber is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_send_coin_0".equals(tag)) {
            return new CoinChargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_coin is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_send_coin_finish_0".equals(tag)) {
            return new CoinSendBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_coin_finish is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_send_coin_select_user_0".equals(tag)) {
            return new AddressEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_coin_select_user is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ToggleSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_show_charge_data_0".equals(tag)) {
            return new BankAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_charge_data is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_time_main_0".equals(tag)) {
            return new ImageTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_main is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_wallet_history_detail_0".equals(tag)) {
            return new HistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_history_detail is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_wallet_history_main_0".equals(tag)) {
            return new SelectTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_history_main is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_wallet_history_setting_0".equals(tag)) {
            return new SearchCashbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_history_setting is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_wallet_main_0".equals(tag)) {
            return new PointBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_main is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/join_frame_email_0".equals(tag)) {
            return new EmailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_email is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/join_frame_nick_0".equals(tag)) {
            return new NicknameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_nick is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/join_frame_pass_0".equals(tag)) {
            return new PasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_pass is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/join_frame_pin_0".equals(tag)) {
            return new PinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_pin is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/join_frame_recommender_0".equals(tag)) {
            return new RecommenderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_recommender is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/join_frame_terms_0".equals(tag)) {
            return new TermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_terms is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/join_frame_verification_0".equals(tag)) {
            return new PhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for join_frame_verification is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/latout_friend_body_0".equals(tag)) {
            return new CashbackUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for latout_friend_body is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/latout_history_detail_0".equals(tag)) {
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for latout_history_detail is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/navigation_layout_0".equals(tag)) {
            return new MyPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (Field field : R.layout.class.getFields()) {
      try {
        int layoutId = field.getInt(null);
        if (layoutIds.get(layoutId) > 0 && ("layout/" + field.getName() + "_0").equals(tag)) {
          return layoutId;
        }
      } catch (IllegalAccessException e) {
        return 0;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
