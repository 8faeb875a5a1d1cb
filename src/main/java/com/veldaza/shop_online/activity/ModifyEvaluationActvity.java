/*
 * Lets the user edit an existing evaluation of a staff member, a store, or both, for the
 * appointment passed in as the "bean" extra. initData shows the staff section, the store section
 * or both from the bean's staffFlag and storeFlag. onClick sends the camera tiles to a source
 * dialog and the submit button to one of three uploads. A picture travels from showSelectImgDialog
 * through a permission check to the camera or the picker, then back through onActivityResult and
 * compression into addPicture, which prepends it to a per-side list and FlowLayout. mCurrentType,
 * set when a camera tile is clicked, decides which side every later step writes to.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.CompressUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.view.EvaluateRating;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ModifyEvaluationActvity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Request codes that onActivityResult and onRequestPermissionsResult compare against to tell
	 * which call a result belongs to.
	 */
	private static final int CODE_REQUEST_TAG = 103;
	private static final int CODE_SELECT_IMG = 102;
	private static final int CODE_CAMERA_REQUEST = 101;
	private static final int CODE_PERMISSION_SDCARD = 21;
	private static final int CODE_PERMISSION_CAMERA = 20;
	@Bind(R.id.ivTechnicianPhoto)
	CircleImageView ivTechnicianPhoto;
	@Bind(R.id.tvTechnicianName)
	TextView tvTechnicianName;
	@Bind(R.id.etTechnicianEvaluate)
	EditText etTechnicianEvaluate;
	@Bind(R.id.flTechnicianGroup)
	FlowLayout flTechnicianGroup;
	@Bind(R.id.rlTechnicianAddPic)
	RelativeLayout rlTechnicianAddPic;
	@Bind(R.id.rlTechnicianCamera)
	RelativeLayout rlTechnicianCamera;
	@Bind(R.id.ivTechnicianDelete)
	ImageView ivTechnicianDelete;
	@Bind(R.id.llStaff)
	LinearLayout llStaff;
	@Bind(R.id.ll_stores)
	LinearLayout ll_stores;
	@Bind(R.id.ivStorePhoto)
	CircleImageView ivStorePhoto;
	@Bind(R.id.tvStoreName)
	TextView tvStoreName;
	@Bind(R.id.etStoreEvaluate)
	EditText etStoreEvaluate;
	@Bind(R.id.flStoreGroup)
	FlowLayout flStoreGroup;
	@Bind(R.id.rlStoreAddPic)
	RelativeLayout rlStoreAddPic;
	@Bind(R.id.rlStoreCamera)
	RelativeLayout rlStoreCamera;
	@Bind(R.id.ivStoreDelete)
	ImageView ivStoreDelete;
	@Bind(R.id.erStoreRating)
	EvaluateRating erStoreRating;
	@Bind(R.id.erTechnicianRating)
	EvaluateRating erTechnicianRating;
	@Bind(R.id.rl_okModify)
	RelativeLayout rl_okModify;
	/**
	 * Absolute paths of compressed pictures for each side, newest first. addPicture caps each list
	 * at 9, the close buttons remove from them, and the submit methods upload them in list order.
	 */
	private ArrayList<String> mStoreFileList;
	private ArrayList<String> mTechnicianFileList;
	private File mCurrentFile;
	/**
	 * 0 means the staff side and 1 the store side. It is set in onClick before the dialog opens
	 * and read later in selectPicture and addPicture, so it must still hold when the camera or
	 * picker returns.
	 */
	private int mCurrentType;
	/**
	 * Where the camera was asked to write its photo; onActivityResult turns it back into a File.
	 */
	private Uri mPhotoUri;
	private AppointmentBean.ResultInfoBean mBean;
	/**
	 * Directory for camera photos on external storage. takePicture creates it on demand with
	 * mkdir, which creates only this last level of the path.
	 */
	private String mImagePath = Environment.getExternalStorageDirectory() + "/meta/";
	private ImageView ivSetting;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		//支持6.0以上版本修改状态栏颜色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dartMode())
		{
			// On API 23 and later with dartMode() true, vendor status-bar calls plus the platform
			// light-status-bar flag make the status bar icons draw dark.
			UIUtils.setMeizuStatusBarDarkIcon(mActivity, true);
			UIUtils.setMiuiStatusBarDarkMode(mActivity, true);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else if (dartMode())
		{
			// Below API 23 that flag does not exist, so a tinted view one status-bar height tall
			// is added to the decor view instead.
			View view = new View(mActivity);
			FrameLayout.LayoutParams params
					= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					UIUtils.getStatusBarHeight());
			view.setLayoutParams(params);
			view.setBackgroundColor(Color.parseColor("#55000000"));
			ViewGroup mDecorView = (ViewGroup) getWindow().getDecorView();
			mDecorView.addView(view);
		}
		// setContentView must come before ButterKnife.bind, because the binder looks up every
		// field id in this content and throws on any id that is missing.
		setContentView(R.layout.activity_modify_evaluation_layout);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);
		// The "bean" extra is required: every flag check, label and request below reads mBean, so
		// a missing extra fails at the first flag check.
		mBean = (AppointmentBean.ResultInfoBean) getIntent().getSerializableExtra("bean");
		erStoreRating.setRating(5);
		erTechnicianRating.setRating(5);
		// Only the three listed flag pairs change visibility. Any other pair, such as both "0",
		// keeps the layout's own visibility, and onClick then sends nothing.
		if ("1".equals(mBean.staffFlag) && "1".equals(mBean.storeFlag))
		{//双评
			ll_stores.setVisibility(View.VISIBLE);
			llStaff.setVisibility(View.VISIBLE);
		} else if ("1".equals(mBean.staffFlag) && "0".equals(mBean.storeFlag))
		{//只有护理师评价
			llStaff.setVisibility(View.VISIBLE);
			ll_stores.setVisibility(View.GONE);
		} else if ("0".equals(mBean.staffFlag) && "1".equals(mBean.storeFlag))
		{//只有门店评价
			llStaff.setVisibility(View.GONE);
			ll_stores.setVisibility(View.VISIBLE);
		}
		rlTechnicianCamera.setOnClickListener(this);
		rlStoreCamera.setOnClickListener(this);
		// A fresh params object for each add tile sizes it like the picture tiles that addPicture
		// inserts later.
		rlTechnicianAddPic.setLayoutParams(createPicParams());
		rlStoreAddPic.setLayoutParams(createPicParams());

		// Both lists start empty, and nothing here fills them from the bean, so submit uploads
		// only pictures picked on this screen.
		mTechnicianFileList = new ArrayList<>();
		mStoreFileList = new ArrayList<>();

		ImageLoader.display(ivTechnicianPhoto, mBean.servePerplePciUrl, R.drawable.head_28);
		tvTechnicianName.setText(mBean.servePerpleName);
		ImageLoader.display(ivStorePhoto, mBean.serveStoreUrl, R.drawable.wait80);
		tvStoreName.setText(mBean.serveStoreName);
		etTechnicianEvaluate.addTextChangedListener(new OnTextChangedListener()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				super.onTextChanged(s, start, before, count);
			}
		});
		etStoreEvaluate.addTextChangedListener(new OnTextChangedListener()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				super.onTextChanged(s, start, before, count);
			}
		});

		rl_okModify.setOnClickListener(this);
	}


	private LinearLayout.LayoutParams createPicParams()
	{
		// Splits the screen width, less 46dp, into three equal squares. For example, if dip2px(46)
		// gives 138 on a 1080px-wide screen, each tile is (1080 - 138) / 3 = 314px, with 7dp left
		// and top margins; integer division drops any remainder.
		int width = (UIUtils.getScreenWidth(this) - UIUtils.dip2px(46)) / 3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		params.leftMargin = UIUtils.dip2px(7);
		params.topMargin = UIUtils.dip2px(7);
		return params;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rlTechnicianCamera:
				// The side is stored before the dialog opens, because the picture arrives in later
				// callbacks that no longer know which tile was clicked.
				mCurrentType = 0;
				showSelectImgDialog();
				break;
			case R.id.rlStoreCamera:
				mCurrentType = 1;
				showSelectImgDialog();
				break;
			case R.id.rl_okModify:
				// With both sections shown, both texts must be non-empty. The two single-section
				// branches below submit without checking the text.
				if ("1".equals(mBean.staffFlag) && "1".equals(mBean.storeFlag))
				{//双评
					if (!TextUtils.isEmpty(etStoreEvaluate.getText().toString()) && !TextUtils.isEmpty(etTechnicianEvaluate.getText().toString()))
					{
						showLoading();
						modifyPrasie();

					} else
					{
						ToastUtils.show("内容不能为空");
					}
				} else if ("1".equals(mBean.staffFlag) && "0".equals(mBean.storeFlag))
				{//只有护理师评价
					showLoading();
					staff();
				} else if ("0".equals(mBean.staffFlag) && "1".equals(mBean.storeFlag))
				{//只有门店评价
					showLoading();
					store();
				}
				break;
		}
	}

	//只有门店评价
	private void store()
	{
		// Sends only the store text, the store comment id and the store pictures under
		// storeFilesList. The "" + prefix turns a null storeCommentId into the text "null".
		HashMap<String, String> param = new HashMap<>();
		param.put("storeEvaluateContent", "" + etStoreEvaluate.getText().toString());
		param.put("storeCommentId", "" + mBean.storeCommentId);
		PostFormBuilder builder = NetUtils.postFile("https://api.example/staff/updateComment", param);
		for (int i = 0; i < mStoreFileList.size(); i++)
		{
			File file = new File(mStoreFileList.get(i));
			builder.addFile("storeFilesList", file.getName(), file);
		}
		// On an error, or on a reply that JsonUtils.isJsonRight rejects, the loading indicator is
		// dismissed and the screen stays open for another try; only an accepted reply finishes it.
		builder.build().execute(new StringCallback()
		{
			@Override
			public void onError(Call call, Exception e, int i)
			{
				dismissLoading();
				ToastUtils.showError(e);
			}

			@Override
			public void onResponse(String s, int i)
			{
				dismissLoading();
				if (!JsonUtils.isJsonRight(s)) return;
				finish();
			}
		});

	}

	//只有护理师评价
	private void staff()
	{
		// The staff-side counterpart of store. staffCommentId goes into the map without the "" +
		// prefix, so a null id stays null.
		HashMap<String, String> param = new HashMap<>();
		param.put("staffEvaluateContent", "" + etTechnicianEvaluate.getText().toString());
		param.put("staffCommentId", mBean.staffCommentId);
		PostFormBuilder builder = NetUtils.postFile("https://api.example/staff/updateComment", param);
		for (int i = 0; i < mTechnicianFileList.size(); i++)
		{
			File file = new File(mTechnicianFileList.get(i));
			builder.addFile("staffFilesList", file.getName(), file);
		}
		builder.build().execute(new StringCallback()
		{
			@Override
			public void onError(Call call, Exception e, int i)
			{
				dismissLoading();
				ToastUtils.showError(e);
			}

			@Override
			public void onResponse(String s, int i)
			{
				dismissLoading();
				if (!JsonUtils.isJsonRight(s)) return;
				finish();
			}
		});
	}

	//修改评论
	private void modifyPrasie()
	{
		// Sends both sides in one request: staff pictures first, then store pictures, each list
		// newest first.
		HashMap<String, String> param = new HashMap<>();
		param.put("staffEvaluateContent", "" + etTechnicianEvaluate.getText().toString());
		param.put("storeEvaluateContent", "" + etStoreEvaluate.getText().toString());
		param.put("storeCommentId", "" + mBean.storeCommentId);
		param.put("staffCommentId", mBean.staffCommentId);

		PostFormBuilder builder = NetUtils.postFile("https://api.example/staff/updateComment", param);
		for (int i = 0; i < mTechnicianFileList.size(); i++)
		{
			File file = new File(mTechnicianFileList.get(i));
			builder.addFile("staffFilesList", file.getName(), file);
		}
		for (int i = 0; i < mStoreFileList.size(); i++)
		{
			File file = new File(mStoreFileList.get(i));
			builder.addFile("storeFilesList", file.getName(), file);
		}
		builder.build().execute(new StringCallback()
		{
			@Override
			public void onError(Call call, Exception e, int i)
			{
				dismissLoading();
				ToastUtils.showError(e);
			}

			@Override
			public void onResponse(String s, int i)
			{
				dismissLoading();
				if (!JsonUtils.isJsonRight(s)) return;
				// Only this path shows a success toast before finishing.
				ToastUtils.show("评价成功");
				finish();
			}
		});
	}

	private void showSelectImgDialog()
	{
		DialogController controller = new DialogController();
		// Position 0 is the camera, which needs CAMERA and WRITE_EXTERNAL_STORAGE; position 1 is
		// the gallery, which needs only storage. When a permission is missing it is requested, and
		// the action resumes in onRequestPermissionsResult under the matching code.
		controller.createSelectImgDialog(this, new DialogController.OnItemClickListener()
		{
			@Override
			public void onItemClick(int position)
			{
				switch (position)
				{
					case 0:
						if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
								ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
						{
							takePicture();
						} else
						{
							//申请相机权限
							ActivityCompat.requestPermissions(mActivity,
									new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_CAMERA);
						}
						break;
					case 1:
						if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
						{
							selectPicture();
						} else
						{//申请存储卡权限
							ActivityCompat.requestPermissions(mActivity,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_SDCARD);
						}

						break;
				}
			}

		});
	}

	private void selectPicture()
	{
		Intent intent = new Intent(mActivity, SelectImgActivity.class);
		// getChildCount counts every child of the group, not only pictures. For example, 3
		// pictures plus one other child gives 4 and a maxSize of 6. addPicture still enforces its
		// own cap of 9.
		int size = mCurrentType == 0 ? flTechnicianGroup.getChildCount() : flStoreGroup.getChildCount();
		intent.putExtra("maxSize", 10 - size);
		startActivityForResult(intent, CODE_SELECT_IMG);
	}

	private void takePicture()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Does nothing when no installed app can handle the capture intent.
		if (intent.resolveActivity(getPackageManager()) != null)
		{
			File file = new File(mImagePath);
			if (!file.exists())
			{
				file.mkdir();
			}
			mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{//如果在Android7.0以上,使用FileProvider获取Uri
				// From Android 7 a file Uri may not be handed to another app, so a content Uri
				// from the FileProvider registered as the package name plus ".fileprovider" is
				// used, and read access is granted with it.
				mPhotoUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mCurrentFile);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			} else
			{//否则使用Uri.fromFile(file)方法获取Uri
				mPhotoUri = Uri.fromFile(mCurrentFile);
			}
			// EXTRA_OUTPUT makes the camera write the full image to mPhotoUri, so the result's
			// Intent is not needed; onActivityResult reads the picture through mPhotoUri.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
			startActivityForResult(intent, CODE_CAMERA_REQUEST);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the request was interrupted. Any single denial also aborts,
		// so the action resumes only when every requested permission was granted.
		if (grantResults.length == 0) return;
		for (int result : grantResults)
		{
			if (result != PackageManager.PERMISSION_GRANTED) return;
		}
		switch (requestCode)
		{
			case CODE_PERMISSION_CAMERA:
				takePicture();
				break;
			case CODE_PERMISSION_SDCARD:
				selectPicture();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for both request codes.
		if (resultCode != RESULT_OK) return;
		switch (requestCode)
		{
			case CODE_CAMERA_REQUEST:
				if (mPhotoUri != null)
				{
					File photo = UriUtils.getFileWithUri(mPhotoUri, this);
					if (photo != null)
					{

						// Compression reports back through a callback, so the photo is added only
						// when onSuccess runs.
						CompressUtils.compressFile(photo, new CompressUtils.OnCompress()
						{
							@Override
							public void onSuccess(File file)
							{
								addPicture(file.getAbsolutePath());
							}
						});

					}
				}
				break;
			case CODE_SELECT_IMG:
				// Each selected path is compressed and added on its own. The 9-picture cap in
				// addPicture is therefore checked per file, extra files are dropped silently, and
				// their order follows the compression callbacks.
				ArrayList<String> files = data.getStringArrayListExtra("imgList");
				if (files != null && files.size() > 0)
				{

					for (String filePath : files)
					{
						CompressUtils.compressFile(new File(filePath), new CompressUtils.OnCompress()
						{
							@Override
							public void onSuccess(File file)
							{
								addPicture(file.getAbsolutePath());
							}
						});
					}
				}
				break;
		}
	}


	public void addPicture(final String filePath)
	{//限制size
		// Cap of 9 per side, checked for the side in mCurrentType; a further picture returns
		// without any message.
		if (mCurrentType == 0 && mTechnicianFileList.size() == 9) return;
		if (mCurrentType == 1 && mStoreFileList.size() == 9) return;
		if (mCurrentType == 0)
		{
			// Prepending keeps the list in the same newest-first order as the tiles, which are
			// inserted at index 0.
			mTechnicianFileList.add(0, filePath);
			if (mTechnicianFileList.size() == 9)
			{
				// New tiles go in at index 0, so the group's last child keeps its place. It is
				// hidden once the list reaches 9 and shown again by the close handler.
				flTechnicianGroup.getChildAt(flTechnicianGroup.getChildCount() - 1).setVisibility(View.GONE);
			}
			final View itemView = UIUtils.inflate(R.layout.picture_item_layout);
			// The tag carries the path, so the click handler can find this picture's current index
			// even after other entries shift.
			itemView.setTag(filePath);
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens the preview with the whole list and this picture's index, which
					// StringUtils.getFilePosition finds from the tag.
					Intent intent = new Intent(mActivity, BannerActivity.class);
					intent.putStringArrayListExtra("banner_url", mTechnicianFileList);
					intent.putExtra("isSelectImg", true);
					intent.putExtra("isShowDelete", true);
					intent.putExtra("banner_num", StringUtils.getFilePosition(mTechnicianFileList, (String) itemView.getTag()));
					startActivity(intent);
				}
			});
			RelativeLayout rlOut = (RelativeLayout) itemView.findViewById(R.id.rlOut);
			final ImageView icon = (ImageView) itemView.findViewById(R.id.ivPicture);
			final ImageView close = (ImageView) itemView.findViewById(R.id.ivDelete);
			close.setTag(filePath);
			close.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The view two levels above the delete icon is taken as the tile and removed
					// from the group. The path is removed from the list by equality, which drops
					// only the first match if the same path was added twice.
					LinearLayout parent = (LinearLayout) close.getParent().getParent();
					flTechnicianGroup.removeView(parent);
					mTechnicianFileList.remove(close.getTag());
					// Shows the last child again, since the list is now below 9.
					flTechnicianGroup.getChildAt(flTechnicianGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
				}
			});
			rlOut.setLayoutParams(createPicParams());
			ImageLoader.displayPath(icon, filePath, 0);
			flTechnicianGroup.addView(itemView, 0);
		} else
		{
			// The store branch repeats the staff branch, using mStoreFileList and flStoreGroup.
			mStoreFileList.add(0, filePath);
			if (mStoreFileList.size() == 9)
			{
				flStoreGroup.getChildAt(flStoreGroup.getChildCount() - 1).setVisibility(View.GONE);
			}
			final View itemView = UIUtils.inflate(R.layout.picture_item_layout);
			itemView.setTag(filePath);
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(mActivity, BannerActivity.class);
					intent.putStringArrayListExtra("banner_url", mStoreFileList);
					intent.putExtra("isSelectImg", true);
					intent.putExtra("isShowDelete", true);
					intent.putExtra("banner_num", StringUtils.getFilePosition(mStoreFileList, (String) itemView.getTag()));
					startActivity(intent);
				}
			});
			RelativeLayout rlOut = (RelativeLayout) itemView.findViewById(R.id.rlOut);
			final ImageView icon = (ImageView) itemView.findViewById(R.id.ivPicture);
			final ImageView close = (ImageView) itemView.findViewById(R.id.ivDelete);
			close.setTag(filePath);
			close.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					LinearLayout parent = (LinearLayout) close.getParent().getParent();
					flStoreGroup.removeView(parent);
					mStoreFileList.remove(close.getTag());
					flStoreGroup.getChildAt(flStoreGroup.getChildCount() - 1).setVisibility(View.VISIBLE);
				}
			});
			rlOut.setLayoutParams(createPicParams());
			ImageLoader.displayPath(icon, filePath, 0);
			flStoreGroup.addView(itemView, 0);

		}


	}


}
