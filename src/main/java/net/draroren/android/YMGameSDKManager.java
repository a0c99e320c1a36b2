/*
 * Connects the game's generic SDK manager to the UC game SDK. Initialisation passes game
 * parameters from the config to the SDK; InitCallback then records whether it succeeded and
 * registers the logout listener, and login runs only after that success. A payment first creates
 * an order through ApiClient, and onCreateOrder turns that order into an SDK pay call whose
 * callbacks report to the shared pay result listener. Floating-button work is posted to the UI
 * thread as runnables that read and update the package-private flags below, which the callback
 * classes share with this instance.
 */
package net.draroren.android;

import android.app.Activity;
import android.text.TextUtils;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import net.zenbeno.sdk.common.util.data.JsonUtil;
import net.zenbeno.sdk.common.util.task.TaskExecutor;
import net.draroren.android.base.api.ApiClient;
import net.draroren.android.base.config.ConfigManager;
import net.draroren.android.base.core.BaseSDKManager;
import net.draroren.android.base.core.ListenerHolder;
import net.draroren.android.base.interfaces.YMExitListener;
import net.draroren.android.base.interfaces.YMInitSDKListener;
import net.draroren.android.base.interfaces.YMPayResultListener;
import net.draroren.android.base.log.LogUtil;
import net.draroren.android.base.model.YMChargeInfo;
import net.draroren.android.base.model.YMGameRoleInfo;
import net.draroren.android.base.model.YMPayInfo;
import net.draroren.android.base.util.ScreenUtil;

import org.json.JSONObject;

public class YMGameSDKManager extends BaseSDKManager {
	private static YMGameSDKManager instance = null;
	/**
	 * Stays null until InitCallback runs. A logout before then fails on it, and the error is
	 * caught and logged without the SDK logout being requested.
	 */
	LogoutListener logoutListener;
	/**
	 * True once the SDK floating button exists; the show runnable sets it and the destroy runnable
	 * clears it.
	 */
	boolean floatButtonCreated = false;
	/**
	 * True between a successful login and a logout notice. Every show or hide checks it, and
	 * LoginCallback uses it to decide whether to report code -600.
	 */
	boolean toolBarEnabled = false;
	/**
	 * Raised just before each SDK pay call; each pay callback reports only while it is true and
	 * then clears it, so a pay yields at most one result.
	 */
	boolean payPending = false;
	boolean initSucceeded = false;
	/**
	 * Chooses the zoneName format that setExtData submits.
	 */
	private boolean zoneNameEnabled = false;

	private void initUcSdk(Activity activity) {
		String useZoneName = (String) ConfigManager.getInstance(activity).getConfig().get("addzonename");
		// Any non-empty value other than "0" enables the prefix, e.g. "1" or "yes", while a
		// missing entry, "" or "0" disables it.
		if (!TextUtils.isEmpty(useZoneName) && !"0".equals(useZoneName))
			this.zoneNameEnabled = true;
		else {
			this.zoneNameEnabled = false;
		}
		GameParamInfo gpi = new GameParamInfo();
		// This parse sits outside the try, so a missing or non-numeric gameid throws
		// NumberFormatException out of initialisation.
		gpi.setGameId(Integer.valueOf((String) ConfigManager.getInstance(activity).getConfig().get("gameid")));
		gpi.setEnablePayHistory(true);
		gpi.setEnableUserChange(true);

		// An odd orientation value selects portrait and an even one landscape, e.g. 1 gives
		// portrait and 0 gives landscape.
		if (ScreenUtil.getOrientation(activity) % 2 == 1)
			gpi.setOrientation(UCOrientation.PORTRAIT);
		else
			gpi.setOrientation(UCOrientation.LANDSCAPE);
		try {
			// The outcome arrives asynchronously in InitCallback; until then initSucceeded stays
			// false and login only shows a tip.
			UCGameSdk.defaultSdk().initSdk(activity, UCLogLevel.ERROR, false, gpi, new InitCallback(this, activity));
		} catch (Exception e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}
	}

	private void doLogin(Activity activity, Object obj) {
		// The login runs on TaskExecutor rather than the caller's thread, and obj travels along as
		// the payload returned with the login result.
		TaskExecutor.getInstance().execute(new LoginRunnable(this, activity, obj));
	}

	/**
	 * Both branches pass the same object to the order callback, so onCreateOrder can tell the two
	 * payment types apart again.
	 */
	private void doPay(Activity activity, Object obj) {
		if (obj instanceof YMPayInfo) {
			YMPayInfo ymConsumable = (YMPayInfo) obj;
			YMGameRoleInfo ymGameRoleInfo = ymConsumable.getYMGameRoleInfo();

			ApiClient.getInstance().createOrder(activity, 1, ymConsumable.getTotal(), ymGameRoleInfo.getSvrid(),
			ymConsumable.getCallBackInfo(), ymGameRoleInfo.getRoleId(), ymGameRoleInfo.getRoleName(),
			ymGameRoleInfo.getRoleLevel(), ymGameRoleInfo.getBalance(), ymConsumable.getDesc(), 
			new PayCreateOrderCallback(this, activity, obj));
		}

		if (obj instanceof YMChargeInfo) {
			YMChargeInfo ymCharge = (YMChargeInfo) obj;
			YMGameRoleInfo ymGameRoleInfo = ymCharge.getYMGameRoleInfo();

			// A charge order uses type 0 and the unit price times the default count, e.g. 600 × 3
			// gives 1800. A YMPayInfo order uses type 1 and the item's total.
			ApiClient.getInstance().createOrder(activity, 0, ymCharge.getUnitPrice() * ymCharge.getDefaultCount(), ymGameRoleInfo.getSvrid(),
			ymCharge.getCallBackInfo(), ymGameRoleInfo.getRoleId(), ymGameRoleInfo.getRoleName(),
			ymGameRoleInfo.getRoleLevel(), ymGameRoleInfo.getBalance(), ymCharge.getDesc(),  new ChargeCreateOrderCallback(this, activity, obj));
		}
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized YMGameSDKManager getInstance() {
		if (instance == null) {
			instance = new YMGameSDKManager();
		}
		return instance;
	}

	@Override
	public void charge(Activity activity, YMChargeInfo ymCharge, YMPayResultListener payResultListener) {
		super.charge(activity, ymCharge, payResultListener);
		// The loading indicator shown here is dismissed at the start of onCreateOrder.
		showLoading(activity, "Loading");
		doPay(activity, ymCharge);
	}

	@Override
	public void enterUserCenter(Activity activity) {
		try {
			UCGameSdk.defaultSdk().enterUserCenter(new UserCenterCallback(this));
		} catch (Exception e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}
	}

	@Override
	public void exit(Activity activity, YMExitListener exitListener) {
		try {
			UCGameSdk.defaultSdk().exitSDK(activity, new ExitCallback(this, exitListener, activity));
		} catch (Exception e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}
	}

	@Override
	public int getSDKId() {
		return 15;
	}

	@Override
	public boolean hideToolBar(Activity activity) {
		// runOnUiThread runs the hide at once when the caller is already on the UI thread and
		// queues it otherwise, so true is returned before the button is hidden.
		activity.runOnUiThread(new HideFloatButtonRunnable(this, activity));

		return true;
	}

	@Override
	public void initYmFxSDK(Activity activity, String merchantId, String appId, boolean isLandScape, YMInitSDKListener sdkInitListener) {
		super.initYmFxSDK(activity, merchantId, appId, isLandScape, sdkInitListener);

		initUcSdk(activity);
	}

	@Override
	public boolean isSupportEnterUserCenter() {
		return true;
	}

	@Override
	public boolean isSupportLogout() {
		return true;
	}

	@Override
	public void login(Activity activity, Object ext) {
		if (this.initSucceeded) {
			doLogin(activity, ext);
		} else
			showTip(activity, "");
	}

	@Override
	public void logout(Activity activity, Object ext) {
		try {
			// Stored so the logout listener can hand ext to the game's login listener when the SDK
			// confirms the logout.
			this.logoutListener.setUserInfo(ext);
			UCGameSdk.defaultSdk().logout();
		} catch (Throwable e) {
			LogUtil.logError("", YMGameSDKManager.class, e.getMessage());
		}
	}

	@Override
	public void onCreateOrder(Activity activity, Object ymConsumable, String cpOrderId, String extData, String result) {
		dismissLoading();

		// An empty order id or empty extra data counts as a failed order: code 1 is reported and
		// the SDK is never called.
		if (TextUtils.isEmpty(cpOrderId) || TextUtils.isEmpty(extData)) {
			showTip(activity, "");

			LogUtil.logInfo("", YMGameSDKManager.class,"" + result);

			ListenerHolder.getPayResultListener().onPayResult(1, "");

			return;
		}
		if (ymConsumable instanceof YMPayInfo) {
			YMPayInfo ymPay = (YMPayInfo) ymConsumable;
			YMGameRoleInfo ymGameRoleInfo = ymPay.getYMGameRoleInfo();
			PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setCustomInfo(extData);
			paymentInfo.setRoleId(ymGameRoleInfo.getRoleId());
			paymentInfo.setRoleName(ymGameRoleInfo.getRoleName());
			paymentInfo.setGrade(ymGameRoleInfo.getRoleLevel());
			// The amount sent is the total divided by 100, e.g. a total of 600 becomes 6.
			paymentInfo.setAmount(ymPay.getTotal() / 100);
			paymentInfo.setTransactionNumCP(cpOrderId);
			try {
				// The flag is raised before the call so that PayCallback reports the first status
				// it receives. A throw from pay is reported as PAY_ERROR with code 1.
				this.payPending = true;
				UCGameSdk.defaultSdk().pay(paymentInfo, new PayCallback(this));
			} catch (Throwable throwable) {
				LogUtil.logError("", YMGameSDKManager.class, throwable.getMessage());
				ListenerHolder.getPayResultListener().onPayResult(1, "PAY_ERROR");
			}

		}

		if (ymConsumable instanceof YMChargeInfo) {
			YMChargeInfo ymCharge = (YMChargeInfo) ymConsumable;
			YMGameRoleInfo ymGameRoleInfo = ymCharge.getYMGameRoleInfo();
			PaymentInfo paymentInfo = new PaymentInfo();
			// Unlike the pay path, the charge path disables continuous pay and sends server id 0
			// and amount 0.0. Its completion is reported by PayOrderCallback.
			paymentInfo.setAllowContinuousPay(false);
			paymentInfo.setCustomInfo(extData);
			paymentInfo.setServerId(0);
			paymentInfo.setRoleId(ymGameRoleInfo.getRoleId());
			paymentInfo.setRoleName(ymGameRoleInfo.getRoleName());
			paymentInfo.setGrade(ymGameRoleInfo.getRoleLevel());
			paymentInfo.setAmount(0.0F);
			paymentInfo.setTransactionNumCP(cpOrderId);
			try {
				this.payPending = true;
				UCGameSdk.defaultSdk().pay(paymentInfo, new PayOrderCallback(this));
			} catch (Throwable throwable) {
				LogUtil.logError("", YMGameSDKManager.class, throwable.getMessage());
				ListenerHolder.getPayResultListener().onPayResult(1, "PAY_ERROR");
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		activity.runOnUiThread(new DestroyFloatButtonRunnable(this, activity));
	}

	/**
	 * These lifecycle hooks are empty, so the SDK receives no pause, resume, start or stop notice
	 * from this class.
	 */
	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void pay(Activity activity, YMPayInfo ymConsumable, YMPayResultListener payResultListener) {
		super.pay(activity, ymConsumable, payResultListener);
		showLoading(activity, "Loading");
		doPay(activity, ymConsumable);
	}

	@Override
	public void setExtData(Activity activity, int timeType, YMGameRoleInfo roleInfo) {
		super.setExtData(activity, timeType, roleInfo);

		// Time types 1 and 3 also call notifyZone. This call sits outside the try below, so an
		// exception from it reaches the caller and skips the data submission.
		if (timeType == 1 || timeType == 3) {
			UCGameSdk.defaultSdk().notifyZone(roleInfo.getSvrid(), roleInfo.getRoleId(), roleInfo.getRoleName());
		}

		try {
			JSONObject gameRoleInfo = new JSONObject();
			JsonUtil.put(gameRoleInfo, "roleId", roleInfo.getRoleId());
			JsonUtil.put(gameRoleInfo, "roleId", roleInfo.getRoleId());
			JsonUtil.put(gameRoleInfo, "roleName", roleInfo.getRoleName());
			JsonUtil.put(gameRoleInfo, "roleLevel", roleInfo.getRoleLevel());
			JsonUtil.put(gameRoleInfo, "zoneId", roleInfo.getSvrid());
			JsonUtil.put(gameRoleInfo, "zoneName", 
			this.zoneNameEnabled ? roleInfo.getSvrid() + "" + roleInfo.getSvrName() : roleInfo.getSvrName());
			JsonUtil.put(gameRoleInfo, "roleCTime", roleInfo.getRoleCTime());
			JsonUtil.put(gameRoleInfo, "roleLevelMTime", -1);
			UCGameSdk.defaultSdk().submitExtendData("loginGameRole", gameRoleInfo);
		} catch (Throwable throwable) {
			// Any failure while building or submitting the role data is only logged.
			LogUtil.logError("", YMGameSDKManager.class, throwable.getMessage());
		}
	}

	@Override
	public boolean showToolBar(Activity activity) {
		// Returns true right after posting; the button appears only when the runnable runs and
		// toolBarEnabled is true.
		activity.runOnUiThread(new ShowFloatButtonRunnable(this, activity));

		return true;
	}
}
