/*
 * Shows the signed-in user's profile and lets each item be changed in place. It draws the locally
 * cached user info first, then asks the presenter for fresh data on start, on pull-to-refresh and
 * whenever the fragment is shown again. Name and email edits open UpdateMessageFragment in an
 * inner container and come back through UpdateUserFinishEvent. Gender and location pickers write
 * the local cache and send a field map to the presenter, and a picked avatar is saved to a file
 * whose path goes to the presenter. Sticky UserCenterActionEvent posts let other screens open the
 * location, avatar or gender picker here.
 */
package com.zenvevio.chat.apad.usercenter.personmessage.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.apad.bean.GetUserInfoEvent;
import com.zenvevio.chat.apad.bean.UserCenterActionEvent;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.apad.usercenter.personmessage.contract.UserMessageContract;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.StudentInfoBean;
import com.zenvevio.chat.apad.usercenter.personmessage.model.bean.UpdateUserFinishEvent;
import com.zenvevio.chat.apad.usercenter.personmessage.presenter.UserMessagePresenter;
import com.zenvevio.chat.apad.widgets.citypicker.CityPickerView;
import com.zenvevio.chat.apad.widgets.picker.BaseWheelViewUtils;
import com.zenvevio.chat.library.base.model.SmartRefreshWrapper;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.utils.ImageCompressUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.picker.CustomOptionsPickerView;
import com.zenvevio.lib.base.model.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMessageFragment extends BaseMVPFragment<UserMessagePresenter> implements
		UserMessageContract.View {

	@BindView(R.id.user_message_avatar)
	ImageView avatarImageView;

	@BindView(R.id.nick_name_text_view)
	TextView nickNameTextView;

	@BindView(R.id.ll_name)
	LinearLayout nameLinearLayout;

	@BindView(R.id.ll_email)
	LinearLayout emailLinearLayout;

	@BindView(R.id.ll_sex)
	LinearLayout sexLinearLayout;

	@BindView(R.id.ll_grade)
	LinearLayout gradeLinearLayout;

	@BindView(R.id.ll_place)
	LinearLayout placeLinearLayout;

	@BindView(R.id.user_info_bcg)
	ScrollView scrollView;

	@BindView(R.id.fl_fragment)
	FrameLayout flFragment;

	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	/**
	 * Created in onViewCreatedFinish, so closeRefreshStatus and the screen switches in
	 * intentToFragment and updateFinishEventEvent rely on that having run; it is hidden while the
	 * edit child is shown.
	 */
	private SmartRefreshWrapper smartRefreshWrapper;

	/*------------------------------------------*/

	//区域选择
	public static int USER_ACTION_LOCATION = 0;
	//头像选择
	public static int USER_ACTION_HEAD = 1;
	//性别选择
	public static int USER_ACTION_SEX = 2;
	/*-------------------------------------------*/

	@BindView(R.id.dialog_cover)
	View coverView;

	@BindView(R.id.tv_phone_number)
	TextView phoneNumber;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_message;
	}

	@Override
	protected void injectComponent() {
	}

	@Override
	public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
		super.onViewCreatedFinish(view, savedInstanceState);
		AgentHelper.onEvent(getContext(), "4_wodeziliao");
		setCacheUserInfoToView();// force set cache data to view before network request
		// Pull-to-refresh reloads with getUserInfo(false), while the first load just below passes
		// true.
		smartRefreshWrapper = new SmartRefreshWrapper(smartRefreshLayout, () -> getPresenter().getUserInfo(false), null);
		getPresenter().getUserInfo(true);
	}

	@OnClick({R.id.user_message_avatar, R.id.ll_name, R.id.ll_email, R.id.ll_place, R.id.ll_sex,
			R.id.ll_grade})
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 233 given to PhotoPicker is the one onActivityResult checks before handling
		// the picked photo.
		case R.id.user_message_avatar:
			AgentHelper.onEvent(getContext(), "4_ziliao_touxiang");
			//启动相册选择器编辑器
			PhotoPicker.builder()
					.setPhotoCount(1)
					.setShowCamera(true)
					.setShowGif(true)
					.setPreviewEnabled(false)
					.start(getContext(), this, 233);
			break;
		case R.id.ll_name:
			AgentHelper.onEvent(getContext(), "4_wdzl_xmxg");
			// mUserInfo is set only after setInfoToView got non-null info, so before that the name
			// and email items do nothing.
			if (mUserInfo != null) {
				intentToFragment(1, mUserInfo.getRealName());
			}
			break;
		case R.id.ll_email:
			AgentHelper.onEvent(getContext(), "4_wdzl_yxxg");
			if (mUserInfo != null) {
				intentToFragment(2, mUserInfo.getEmail());
			}
			break;
		case R.id.ll_sex:
			sexChoose();
			break;
		case R.id.ll_place:
			locationChoose();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a wheel of the array_sex entries and shows the cover view while it is open; the
	 * dismiss listener hides the cover again. The choice is written to the local UserInfoSp before
	 * the presenter is asked to send stuGender.
	 */
	private void sexChoose() {
		AgentHelper.onEvent(getContext(), "4_ziliao_xingbie");
		BaseWheelViewUtils.showBaseWheelView(getContext(),
				Arrays.asList(getContext().getResources().getStringArray(R.array.array_sex)),
				new CustomOptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int option3, View v) {
						HashMap<String, Object> map = new HashMap<>();
						String sex;
						// Only index 0 maps to R.string.man; every other index maps to
						// R.string.male.
						if (options1 == 0) {
							sex = UserMessageFragment.this.getResources().getString(R.string.man);
							map.put("stuGender", sex);
						} else {
							sex = UserMessageFragment.this.getResources().getString(R.string.male);
							map.put("stuGender", sex);
						}
						// 先更新本地缓存
						UserInfoSp userInfo = UserHelper.getUserInfo();
						userInfo.setGender(sex);
						UserHelper.setUserInfo(userInfo);
						AgentHelper.onEvent(getContext(), "4_wdzl_xbxg_bc");
						getPresenter().updateUserInfo(map, UserMessageFragment.this.getActivity());
					}
				}, R.string.choice_sex,
				new OnDismissListener() {
					@Override
					public void onDismiss(Object o) {
						if (coverView != null) {
							coverView.setVisibility(View.GONE);
						}
					}
				});
		if (coverView != null) {
			coverView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows a province, city and district wheel starting at 北京市 and 东城区, with the cover view
	 * visible while it is open. On selection a missing bean or name becomes an empty string, the
	 * three names are saved to the local cache and drawn, and then sent as stuProv, stuCity and
	 * stuArea.
	 */
	private void locationChoose() {
		AgentHelper.onEvent(getContext(), "4_ziliao_gaokao");
		CityConfig cityConfig = new CityConfig.Builder(getContext())
				.title("选择地区")
				.setCityInfoType(CityConfig.CityInfoType.BASE)
				.titleBackgroundColor("#ffffff")
				.textSize(getResources().getDimensionPixelSize(R.dimen.x18))
				.titleTextColor("#333333")
				.textColor("#333333")
				.confirTextColor("#4990E2")
				.cancelTextColor("#4990E2")
				.visibleItemsCount(5)
				.provinceCyclic(false)
				.cityCyclic(false)
				.showBackground(false)
				.districtCyclic(false)
				.itemPadding(getResources().getDimensionPixelOffset(R.dimen.x10))
				.province("北京市")
				.city("东城区")
				.district("")
				.setCityInfoType(CityConfig.CityInfoType.BASE)
				.setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
				.build();
		CityPickerView cityPickerView = new CityPickerView(cityConfig);
		cityPickerView.show();
		// Hides the cover whenever the popup closes, whichever way it was closed.
		cityPickerView.getPopwindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
					coverView.setVisibility(View.GONE);
				}
			}
		});
		coverView.setVisibility(View.VISIBLE);
		cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
			@Override
			public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
				super.onSelected(province, city, district);
				AgentHelper.onEvent(getContext(), "4_wdzl_gkszdxg_bc");
				String provinceValue = "";
				if (province != null && province.getName() != null) {
					provinceValue = province.getName();
				}
				String cityValue = "";
				if (city != null && city.getName() != null) {
					cityValue = city.getName();
				}
				String districtValue = "";
				if (district != null && district.getName() != null) {
					districtValue = district.getName();
				}
				HashMap<String, Object> map = new HashMap<>();
				map.put("stuProv", provinceValue);
				map.put("stuCity", cityValue);
				map.put("stuArea", districtValue);
				UserInfoSp userInfo = UserHelper.getUserInfo();
				userInfo.setProvince(provinceValue);
				userInfo.setCity(cityValue);
				userInfo.setArea(districtValue);
				UserHelper.setUserInfo(userInfo);
				// The view is redrawn from the cache before the presenter is asked to send the
				// change, so the new place shows at once.
				setCacheUserInfoToView();
				getPresenter().updateUserInfo(map, getContext());
			}

			@Override
			public void onCancel() {
				super.onCancel();
			}
		});
	}


	/**
	 * Adds a new UpdateMessageFragment over fl_fragment with the field type (1 name, 2 email) and
	 * the current value as arguments. It goes on the back stack so updateFinishEventEvent can
	 * remove it with popBackStack; that method also reverses the visibility swap done here.
	 */
	private void intentToFragment(int updateType, String value) {
		UpdateMessageFragment updateMessageFragment = new UpdateMessageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("update_type", updateType);
		bundle.putString("value", value);
		updateMessageFragment.setArguments(bundle);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.add(R.id.fl_fragment, updateMessageFragment);
		transaction.addToBackStack(null);
		transaction.commit();
		smartRefreshWrapper.setVisibility(View.GONE);
		flFragment.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理结果
		if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
			Bitmap bitmap;
			// The picker was set to one photo, so the first SELECTED_PHOTOS entry is the chosen
			// file.
			String photoPath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
			// 压缩图片
			bitmap = ImageCompressUtils.getImageBitmapCompressed(photoPath, 400, 400);
			// state becomes 1 if the image cannot be decoded or on any failure to open, write or
			// close the file. Then a toast is shown and nothing is uploaded.
			int state = 0;
			FileOutputStream outputStream = null;
			// Each pick gets a new file under appSDPath/Avatar/, named by the current time in
			// milliseconds, and the folder is made first so the stream can be opened.
			String path = ZenveVioAPadApplication.appSDPath + "/Avatar/";
			FileUtils.makeDirs(path);
			File photoFile = new File(path, System.currentTimeMillis() + ".jpg");
			try {
				// 新建文件路径
				//上传会用到
				outputStream = new FileOutputStream(photoFile);
				// 把数据写入文件
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				} else {
					state = 1;
				}
			} catch (FileNotFoundException e) {
				state = 1;
				e.printStackTrace();
			}
			try {
				outputStream.flush();
				outputStream.close();
			} catch (Exception e) {
				state = 1;
				e.printStackTrace();
			}
			// The bitmap is recycled after writing and before the state check, so it is released
			// whether or not the save succeeded.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			if (state != 0) {
				Toast.makeText(getActivity(), "图片处理失败", Toast.LENGTH_SHORT).show();
				return;
			}
			System.out.println("----------保存的路径" + photoFile.getPath());
			AgentHelper.onEvent(getContext(), "4_wdzl_txxg_bc");
			// Only the saved file's path reaches the presenter, not the bitmap.
			getPresenter().updateAvatar(getActivity(), photoFile.getPath());
		}
	}

	private void setCacheUserInfoToView() {
		setInfoToView(UserHelper.getUserInfo());
	}

	/**
	 * Ends the refresh indicator of the wrapper set up in onViewCreatedFinish.
	 */
	@Override
	public void closeRefreshStatus() {
		smartRefreshWrapper.onRefreshComplete();
	}

	private UserInfoSp mUserInfo;

	/**
	 * Null info clears every item to empty text and the default avatar but leaves mUserInfo
	 * unchanged. Otherwise the info is kept for the name and email editors and each item is
	 * filled, with the phone number read from UserHelper's cache instead of from info.
	 */
	@Override
	public void setInfoToView(UserInfoSp info) {
		if (info == null) {
			//清空数据
			nickNameTextView.setText("");
			ImageLoader.getInstance().loadCircleImage(R.drawable.home_img_user, avatarImageView);
			setItemValueByLayout(nameLinearLayout, "");
			setItemValueByLayout(emailLinearLayout, "");
			setItemValueByLayout(sexLinearLayout, "");
			setItemValueByLayout(gradeLinearLayout, "");
			setItemValueByLayout(placeLinearLayout, "");
			phoneNumber.setText("");
			return;
		}
		mUserInfo = info;
		nickNameTextView.setText(info.getRealName());
		// A null or empty head image URL loads only the default drawable; otherwise the URL is
		// loaded and the default drawable is passed as well.
		if (info.getHeadImage() == null || info.getHeadImage().equals(""))
			ImageLoader.getInstance().loadCircleImage(R.drawable.home_img_user, avatarImageView);
		else
			ImageLoader.getInstance().loadCircleImage(info.getHeadImage(), R.drawable.home_img_user, avatarImageView);
		phoneNumber.setText(UserHelper.getUserInfo().getMobile());
		setItemValueByLayout(nameLinearLayout, info.getRealName());
		setItemValueByLayout(emailLinearLayout, info.getEmail());
		setItemValueByLayout(sexLinearLayout, info.getGender());
		setItemValueByLayout(gradeLinearLayout, info.getGrade());
		// Blank parts become empty strings but the joining spaces stay, so 北京市, 东城区 and a blank
		// area give "北京市 东城区 ".
		String province = StringUtils.isBlank(info.getProvince()) ? "" : info.getProvince();
		String city = StringUtils.isBlank(info.getCity()) ? "" : info.getCity();
		String area = StringUtils.isBlank(info.getArea()) ? "" : info.getArea();
		setItemValueByLayout(placeLinearLayout, province + " " + city + " " + area);
	}

	@Override
	public void updateAvatar(String filePath) {

	}

	/**
	 * Each item layout must contain a TextView with id user_message_item_remind, which receives
	 * the value.
	 */
	private void setItemValueByLayout(View view, String value) {
		TextView remindTextView = (TextView) view.findViewById(R.id.user_message_item_remind);
		remindTextView.setText(value);
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment becomes visible again, the profile is reloaded with
		// getUserInfo(false).
		if (hidden == false) {
			getPresenter().getUserInfo(false);
		}
	}

	/**
	 * A StudentInfoBean event posts GetUserInfoEvent for other listeners and redraws from
	 * UserHelper's cache; the bean's own fields are not read here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateCacheUserInfo(StudentInfoBean infoBean) {
		EventBusHelper.post(new GetUserInfoEvent());
		setCacheUserInfoToView();
	}

	/**
	 * Reached from the child's back button through UpdateUserFinishEvent: pops the edit child and
	 * swaps the inner container back for the refresh area.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateFinishEventEvent(UpdateUserFinishEvent event) {
		getChildFragmentManager().popBackStack();
		smartRefreshWrapper.setVisibility(View.VISIBLE);
		flFragment.setVisibility(View.GONE);
	}

	//用来处理其他fragment跳转过来的事件
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onUserCenterActionEvent(UserCenterActionEvent userCenterActionEvent) {
		// The sticky event is removed first so it is handled once and not delivered again the next
		// time this fragment registers with EventBus.
		EventBusHelper.removeStickEvent(UserCenterActionEvent.class);
		int action = userCenterActionEvent.getAction();
		// The action is matched against the USER_ACTION_ constants; any other value is ignored.
		if (action == USER_ACTION_LOCATION) {
			locationChoose();
		} else if (action == USER_ACTION_HEAD) {
			AgentHelper.onEvent(getContext(), "4_ziliao_touxiang");
			//启动相册选择器编辑器
			PhotoPicker.builder()
					.setPhotoCount(1)
					.setShowCamera(true)
					.setShowGif(true)
					.setPreviewEnabled(false)
					.start(getContext(), this, 233);
		} else if (action == USER_ACTION_SEX) {
			sexChoose();
		}
	}
}
