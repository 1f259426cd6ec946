/*
 * Connects the game-side JZSDK layer to a channel SDK that is reached through IGPApi, so that
 * init, login, role reporting, payment and exit go through that channel. init fetches the API
 * object asynchronously, then initSDK registers observers and starts the channel. Channel results
 * come back through observer fields and are passed on to JZSDK callbacks. After a channel login,
 * JZSDKLogin swaps the channel credentials for a UserInfo through JZGameManager, and
 * mIsSwitchLogin decides whether this counts as a login or an account switch. pay creates a server
 * order, Base64-decodes its extension into JSON and builds a channel payment from it. Outcomes are
 * reported with reportPayState codes "1" (failure), "2" (success) and "3" (cancel).
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 国盘SDK
 */
public class GuoPanSDK {
	/**
	 * Lazily created singleton; every field below is shared by the public methods and the
	 * asynchronous channel callbacks.
	 */
	private static GuoPanSDK _instance;
	/**
	 * Stays null until the factory callback in init delivers it; the channel-facing methods check
	 * it before use.
	 */
	private IGPApi mIGPApi;
	private String appID;
	private String appKey;
	private static final String KEY_APPID = "appID";
	private static final String KEY_APPKEY = "appKey";
	/**
	 * Set true only by init result code 0; login reads it to decide between logging in and
	 * re-initialising.
	 */
	private boolean mIsInitSuc = false;
	/**
	 * Set by the channel's switch-account event and cleared by either branch of the auth result,
	 * so only one auth result is treated as a switch.
	 */
	private boolean mIsSwitchLogin = false;
	/**
	 * Null until the first successful auth; once set, login calls reLogin instead of login.
	 */
	private UserInfo mUserInfo;
	/**
	 * pay overwrites this and mJZOrder on every call, so channel callbacks read whichever order
	 * was stored last.
	 */
	private PayParams mPayParams;
	private JZOrder mJZOrder;

	private GuoPanSDK() {

	}

	/**
	 * Double-checked creation: the lock is taken only while no instance exists, so later calls
	 * return the stored object without synchronising.
	 */
	public static GuoPanSDK getInstance() {
		if (_instance == null) {
			synchronized (GuoPanSDK.class) {
				if (_instance == null) {
					_instance = new GuoPanSDK();
				}
			}
		}
		return _instance;
	}

	/**
	 * SDK初始化
	 * 
	 * @param activity
	 */
	public void init(final Activity activity, SDKParams sdkParams) {
		// Parsed before the API request because initSDK, which runs from the callback, reads appID
		// and appKey.
		parseParams(sdkParams);
		// Lifecycle forwarding starts here; until mIGPApi arrives, each forward is skipped by its
		// null check.
		JZSDK.getInstance().setActivityCallback(mCallbackAdapter);
		GPApiFactory.getGPApiForMarshmellow(activity, new Callback() {
			@Override
			public void onCallBack(IGPApi data) {
				mIGPApi = data;
				initSDK(activity);
			}
		});
	}

	private void parseParams(SDKParams sdkParams) {
		// The ID is read as an int and concatenated into a string, for example 10086 becomes
		// "10086".
		this.appID = sdkParams.getInt(KEY_APPID) + "";
		this.appKey = sdkParams.getString(KEY_APPKEY);
	}

	private void initSDK(Activity activity) {
		// Logging and the inner-event observer are set before onCreate and initSdk so that events
		// raised during init are not missed.
		mIGPApi.setLogOpen(JZSDK.getInstance().enableLog());
		mIGPApi.setSDKInnerEventObserver(mIGPSDKInnerEventObserver);
		mIGPApi.onCreate(activity);
		mIGPApi.initSdk(activity, this.appID, this.appKey, mIGPSDKInitObsv);
	}

	private ActivityCallbackAdapter mCallbackAdapter = new ActivityCallbackAdapter() {
		@Override
		public void onCreate() {
			super.onCreate();
			// onCreate is not forwarded to mIGPApi here; initSDK calls onCreate on the API itself
			// once the API exists.
			JZGameManager.getInstance().initService();
		}

		@Override
		public void onStart() {
			super.onStart();
			if (mIGPApi != null) {
				mIGPApi.onStart(JZSDK.getInstance().getContext());
			}
		}

		@Override
		public void onPause() {
			super.onPause();
			if (mIGPApi != null) {
				mIGPApi.onPause(JZSDK.getInstance().getContext());
			}
		}

		@Override
		public void onResume() {
			super.onResume();
			if (mIGPApi != null) {
				mIGPApi.onResume(JZSDK.getInstance().getContext());
			}
		}

		public void onStop() {
			super.onStop();
			if (mIGPApi != null) {
				mIGPApi.onStop(JZSDK.getInstance().getContext());
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (mIGPApi != null) {
				mIGPApi.onDestroy(JZSDK.getInstance().getContext());
			}
		}

		@Override
		public void onRestart() {
			super.onRestart();
			if (mIGPApi != null) {
				mIGPApi.onRestart(JZSDK.getInstance().getContext());
			}
		}

		@Override
		public void onNewIntent(Intent newIntent) {
			super.onNewIntent(newIntent);
			if (mIGPApi != null) {
				// Only the context is passed to the channel; newIntent is not forwarded.
				mIGPApi.onNewIntent(JZSDK.getInstance().getContext());
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (mIGPApi != null) {
				mIGPApi.onActivityResult(JZSDK.getInstance().getContext(), requestCode, resultCode, data);
			}
		}

	};

	private IGPSDKInnerEventObserver mIGPSDKInnerEventObserver = new IGPSDKInnerEventObserver() {
		@Override
		public void onSdkSwitchAccount() {
			// The flag must be set before JZSDKLogin starts, because the auth result arrives
			// asynchronously and reads it.
			mIsSwitchLogin = true;
			JZSDKLogin();
		}

		@Override
		public void onSdkLogout() {
			// The exit is reported before JZSDK is told about the logout.
			JZGameManager.getInstance().reportExitGame();
			JZSDK.getInstance().onLogoutSuccess();
		}
	};

	/**
	 * 自定义IGPSDKInitObsv监听回调<br>
	 * onInitFinish为SDK初始化完成后的回调<br>
	 * <p>
	 * GPSDKInitResult入参为具体的初始化结果<br>
	 * 错误码为: <br>
	 * 0 初始化成功，<br>
	 * 1 初始化网络错误<br>
	 * 2 初始化配置错误 <br>
	 * 3 游戏需要更新。
	 */
	private IGPSDKInitObsv mIGPSDKInitObsv = new IGPSDKInitObsv() {

		/**
		 * 初始化完成SDK的回调；
		 * 
		 * @param initResult
		 */
		@Override
		public void onInitFinish(GPSDKInitResult initResult) {
			// Code 0 marks success. Code 2 clears the flag and fails. Code 1 fails but leaves the
			// flag as it was. Code 3 and unknown codes only log, so JZSDK gets neither an init
			// success nor an init failure.
			switch (initResult.mInitErrCode) {
			case 0:
				mIsInitSuc = true;
				JZSDK.getInstance().onInitSuccess();
				break;
			case 2:
				mIsInitSuc = false;
				LogUtils.e("初始化回调:初始化配置错误");
				JZSDK.getInstance().onInitFailed("初始化失败", "channel init failed");
				break;
			case 1:
				LogUtils.e("初始化回调:初始化网络错误");
				JZSDK.getInstance().onInitFailed("初始化失败", "channel init network error");
				break;
			case 3:
				LogUtils.e("初始化回调:游戏需要更新");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 调用国盘SDK登录接口，弹出国盘登录界面。<br>
	 * 已有登录用户时调用重新登录，结果回调到mIGPUserObsv。
	 */
	public void login(Activity activity) {
		// With no API yet, this call only starts init; it does not open the login screen, so login
		// must be called again after init succeeds.
		if (mIGPApi != null) {// 已获取到渠道接口
			if (mIsInitSuc) {
				if (mUserInfo == null) {
					this.mIGPApi.login(activity, mIGPUserObsv);
				} else {
					this.mIGPApi.reLogin(activity, mIGPUserObsv);
				}
			} else {
				// Init is re-run on the existing API, and its result goes to mIGPSDKInitObsv, not
				// to a login.
				initSDK(activity);
			}

		} else {
			init(activity, JZSDK.getInstance().getSDKParams());

		}

	}

	/**
	 * 国盘SDK登录回调<br>
	 * GPUserObsv 登录回调监听。<br>
	 * <p>
	 * GPUserResult的mErrCode代表具体的错误码:<br>
	 * 0表示成功，1表示登录失败。
	 */
	private IGPUserObsv mIGPUserObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult userResult) {
			// Only code 0 goes on to server authentication; codes other than 0 and 1 produce no
			// JZSDK callback.
			switch (userResult.mErrCode) {
			case 0:
				JZSDKLogin();
				break;
			case 1:
				JZSDK.getInstance().onLoginFailed("登录失败", "channel login failed");
				break;
			default:
				break;
			}
		}
	};

	private void JZSDKLogin() {
		Map<String, String> params = new HashMap<>();
		// The channel login state is read after the channel reports success, and each value is
		// URL-encoded with the platform default charset, for example "a b" becomes "a+b".
		String uIn = mIGPApi.getLoginUin();
		String loginToken = mIGPApi.getLoginToken();
		String accountName = mIGPApi.getAccountName();
		params.put("uIn", URLEncoder.encode(uIn));
		params.put("loginToken", URLEncoder.encode(loginToken));
		params.put("accountName", URLEncoder.encode(accountName));
		JZGameManager.getInstance().authIxnoFenService(JZSDK.getInstance().getContext(), params, new AuthLoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// Storing the user makes later login calls use reLogin.
				mUserInfo = userInfo;
				LogUtils.i("userInfo=" + userInfo.toString());
				// 当前是否是切换账号登录
				if (mIsSwitchLogin) {
					mIsSwitchLogin = false;
					JZSDK.getInstance().onSwitchAccountSuccess(userInfo);
				} else {
					JZSDK.getInstance().onLoginSuccess(userInfo);
				}
			}

			@Override
			public void onFailed(int code, Throwable t) {
				LogUtils.e("login failed code=" + code);
				t.printStackTrace();
				// 当前是否是切换账号登录
				if (mIsSwitchLogin) {
					mIsSwitchLogin = false;
					JZSDK.getInstance().onSwitchAccountFailed("切换账号失败", "switch login failed code=" + code);
				} else {
					JZSDK.getInstance().onLoginFailed("登录失败", "login failed code=" + code);
				}
			}
		});
	}

	/**
	 * 国盘SDK登出接口
	 * 
	 * @param activity
	 */
	public void logout(Activity activity) {
		if (mIGPApi != null) {
			this.mIGPApi.logout();
		}
	}

	/**
	 * 统计角色信息提交
	 * 
	 * @param activity
	 * @param roleInfo
	 */
	public void submitRole(final Activity activity, final RoleInfo roleInfo) {
		// The role is uploaded to the game service even when mIGPApi is null; only the channel
		// report is skipped.
		JZGameManager.getInstance().uploadRoleInfo(roleInfo);
		if (mIGPApi != null) {
			GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
			// Role types "1", "2" and "3" map to 102, 100 and 101. Any other value leaves mType at
			// its default, and because that is not 102 it goes to uploadPlayerInfo.
			switch (roleInfo.getRoletype()) {
			case "1":
				gpsdkPlayerInfo.mType = 102;// 创建角色
				break;
			case "2":
				gpsdkPlayerInfo.mType = 100;// 进入游戏
				break;
			case "3":
				gpsdkPlayerInfo.mType = 101;// 角色升级
				break;
			default:
				break;
			}
			gpsdkPlayerInfo.mGameLevel = roleInfo.getGameRoleLevel(); // 玩家等级
			gpsdkPlayerInfo.mPlayerId = roleInfo.getGameRoleID(); // 玩家ID，传入游戏角色ID
			gpsdkPlayerInfo.mPlayerNickName = roleInfo.getGameRoleName(); // 玩家昵称
			gpsdkPlayerInfo.mServerId = roleInfo.getServerID(); // 服务器ID
			gpsdkPlayerInfo.mServerName = roleInfo.getServerName(); // 服务器名称
			// An empty or missing balance goes to the channel as 0; any other must parse as a float.
			gpsdkPlayerInfo.mBalance = TextUtils.isEmpty(roleInfo.getGameRoleBalance()) ? 0
					: Float.parseFloat(roleInfo.getGameRoleBalance()); // 余额
			gpsdkPlayerInfo.mGameVipLevel = roleInfo.getVipLevel(); // VIP等级
			gpsdkPlayerInfo.mPartyName = roleInfo.getPartyName(); // 工会名称
			// Only role creation uses createPlayerInfo; entering the game and levelling up both
			// use uploadPlayerInfo.
			if (gpsdkPlayerInfo.mType == 102) {
				this.mIGPApi.createPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() { // 创建角色回调
					@Override
					public void onUploadFinish(GPUploadPlayerInfoResult result) {
						if (result.mResultCode == 0) {
							// 上报玩家信息创建角色成功
							LogUtils.i("channel create role success");
						} else {
							// 上报玩家信息创建角色失败
							LogUtils.e("channel create role failed");
						}
					}
				});
			} else {
				this.mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() {

					@Override
					public void onUploadFinish(GPUploadPlayerInfoResult result) {
						if (result.mResultCode == 0) {
							// 上报玩家信息进入游戏或角色升级角色成功
							LogUtils.i("channel create role success");
						} else {
							// 上报玩家信息进入游戏或角色升级角色失败
							LogUtils.e("channel create role failed");
						}
					}
				});
			}
		}
	}

	/**
	 * 国盘SDK支付接口
	 * 
	 * @param activity
	 * @param params
	 *            支付参数
	 */
	public void pay(final Activity activity, final PayParams params) {
		// Stored before the API check so that onFailed can read the game order ID through
		// mPayParams.
		mPayParams = params;
		if (mIGPApi != null) {
			JZGameManager.getInstance().createOrderId(activity, params, new CreateOrderIdNotifier() {

				@Override
				public void onSuccess(JZOrder jzOrder) {
					// A null order is reported under the game's order ID, while the later failures
					// use the order's sdk_orderid for reportPayState.
					if (jzOrder == null) {
						JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "jzOrder null");
						JZGameManager.getInstance().reportPayState(params.getOrderID(), "1");
					} else {
						mJZOrder = jzOrder;
						// 第一步，将返回的 extension 参数 base64 解码
						if (jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())) {
							JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "返回参数空");
							JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "1");
						} else {
							// Decoded with Base64.DEFAULT and turned into a String with the
							// default charset; an extension that decodes to no bytes gives "" and
							// fails below.
							String json = new String(
									Base64.decode(jzOrder.getExtension(), Base64.DEFAULT));
							LogUtils.i("pay create order ID json=" + json);
							if ("".equals(json)) {
								JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "参数解密失败");
								JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "1");
							} else {
								channelSDKPay(activity, json);
							}
						}
					}

				}

				@Override
				public void onFailed(int code, Throwable t) {
					LogUtils.e("pay create orderID failed code=" + code);
					// A failed order creation notifies JZSDK only; no pay state is reported
					// because no sdk order ID exists yet.
					JZSDK.getInstance().onPayFailed(mPayParams.getOrderID(), "支付失败", "创建订单失败");
				}

			});

		}
	}

	/**
	 * 支付渠道游戏SDK支付
	 * 
	 * @param activity
	 * @param json
	 */
	private void channelSDKPay(final Activity activity, String json) {

		GPSDKGamePayment gpsdkGamePayment = new GPSDKGamePayment();
		try {
			// Invalid JSON or a non-numeric price or rate throws, which the catch below turns into
			// a pay failure. Missing keys use defaults: itemPrice "0.00" becomes 0.0f, rate "1"
			// becomes 1.0f, and itemCount becomes 1.
			JSONObject object = new JSONObject(json);
			String itemId = object.optString("itemId", "");
			String itemName = object.optString("itemName", "0");
			String paymentDes = object.optString("paymentDes", "");
			float itemPrice = Float.parseFloat(object.optString("itemPrice", "0.00"));
			float itemOrigPrice = Float.parseFloat(object.optString("itemOrigPrice", "0.00"));
			float rate = Float.parseFloat(object.optString("rate", "1"));
			int itemCount = object.optInt("itemCount", 1);
			String serialNumber = object.optString("serialNumber", "");
			String reserved = object.optString("reserved", "");
			String playerId = object.optString("playerId", "");
			String playerNickName = object.optString("playerNickName", "");
			String serverId = object.optString("serverId", "");
			String serverName = object.optString("serverName", "");

			gpsdkGamePayment.mItemId = itemId;// 应用自己的计费item标识
			gpsdkGamePayment.mCurrentActivity = activity;// Activity的Context
			gpsdkGamePayment.mItemName = itemName;// 应用自己的计费item名称
			gpsdkGamePayment.mPaymentDes = paymentDes;// 应用自己的计费描述
			gpsdkGamePayment.mItemPrice = itemPrice;// 商品价格，单位：元
			gpsdkGamePayment.mItemOrigPrice = itemOrigPrice;// 商品原价，单位：元
			gpsdkGamePayment.mRate = rate;// 充值比率
			gpsdkGamePayment.mItemCount = itemCount;// 购买道具数量
			gpsdkGamePayment.mSerialNumber = serialNumber;// 游戏的定单号（可选）
			gpsdkGamePayment.mReserved = reserved;// 游戏接入的预留字段
			gpsdkGamePayment.mPlayerId = playerId;// 玩家ID，传入游戏角色ID
			gpsdkGamePayment.mPlayerNickName = playerNickName;// 玩家昵称
			gpsdkGamePayment.mServerId = serverId;// 服务器ID
			gpsdkGamePayment.mServerName = serverName;// 服务器名称

			mIGPApi.buy(gpsdkGamePayment, new IGPPayObsv() {

				@Override
				public void onPayFinish(GPPayResult gpPayResult) {
					// The order IDs come from mJZOrder and mPayParams, so they belong to the most
					// recent pay call.
					if (gpPayResult != null) {
						// The failure cases fall through. For example, code 8 logs every message
						// from 8 down to the unknown-error message, then fails once with state
						// "1". Codes 3, 6, 2 and 7 only log, with no JZSDK callback and no report.
						// Code 4 cancels and reports "3".
						switch (gpPayResult.mErrCode) {

						case 0:
							LogUtils.i("支付回调:购买成功");
							JZSDK.getInstance().onPaySuccess(mJZOrder.getSdk_orderid(), mJZOrder.getCp_orderid(),
									mPayParams.getExtension());
							// 上报支付状态
							JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "2");
							break;

						// 以下错误码依次贯穿，最终按支付失败处理
						case 8:
							LogUtils.e("支付回调:后台购买超时");
						case 1000:
							LogUtils.e("支付回调:其他错误");
						case 1:
							LogUtils.e("支付回调:用户被限制");
						case 5:
							LogUtils.e("支付回调:服务器错误");
						case -1:
							LogUtils.e("支付回调:无登陆");
						case -2:
							LogUtils.e("支付回调:参数错误");
						case 9:
							LogUtils.e("支付回调:登录态失效");
						default:
							LogUtils.e("支付回调:未知错误");
							JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), "支付失败",
									"pay failed result=" + gpPayResult.toString());
							JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "1");
							break;
						case 3:
							LogUtils.i("支付回调:该订单已经完成");
							break;
						case 6:
							LogUtils.i("支付回调:后台正在轮循购买");
							break;

						case 2:
							LogUtils.i("支付回调:余额不足");
							break;

						case 4:
							LogUtils.i("支付回调:用户取消");
							JZSDK.getInstance().onPayCancle(mJZOrder.getCp_orderid());
							// 上报支付状态
							JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "3");
							break;

						case 7:
							LogUtils.i("支付回调:后台购买成功");
							break;
						}
					} else {
						JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), "支付失败",
								"channel pay result null");
						JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "1");
					}
				}

			});
		} catch (Exception e) {
			// mJZOrder is always set before channelSDKPay runs, so a parse or build error can
			// still be reported against this order.
			JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), "支付失败", "pay failed data error");
			JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "1");
			e.printStackTrace();
		}

	}

	/**
	 * 渠道退出
	 * 
	 * @param activity
	 */
	public void exit(Activity activity) {
		// Without mIGPApi no exit dialog is shown, and JZSDK never receives onExitSuccess.
		if (mIGPApi != null) {
			this.mIGPApi.exit(new IGPExitObsv() { // 退出回调
				@Override
				public void onExitFinish(GPExitResult result) {
					// Only a confirmed exit (1) is reported; closing the dialog keeps the game running.
					if (result.mResultCode == 1) {
						JZSDK.getInstance().onExitSuccess();
						JZGameManager.getInstance().reportExitGame();
					}
				}
			});
		}
	}
}
