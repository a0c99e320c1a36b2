/*
 * Derives a device identifier from device data. Identifiers read from the device are concatenated
 * with a salt and hashed. When none can be read, a hashed token is loaded from a properties file
 * or generated and saved there. Eighteen characters of the hash are encoded and a check character
 * is appended, and everything is computed in the constructor.
 */
package net.zenbeno.sdk.common.identity.device;

import android.content.Context;
import android.os.Build;

import java.util.Properties;

import net.zenbeno.sdk.common.identity.IdConfig;
import net.zenbeno.sdk.common.util.codec.CharCodec;
import net.zenbeno.sdk.common.util.codec.HashUtil;
import net.zenbeno.sdk.common.util.data.PropertiesStorage;
import net.zenbeno.sdk.common.util.data.RandomUtil;
import net.zenbeno.sdk.common.util.device.DeviceInfo;

public class DeviceIdentifier {
	private String		imei		= "";
	private String		imsi		= "";
	private String		serialNumber	= "";
	private String		deviceId;

	private static String	salt		= IdConfig.getSalt();

	public DeviceIdentifier(Context ctx) {
		imei = DeviceInfo.getImei(ctx);
		imsi = DeviceInfo.getImsi(ctx);

		// Each fallback is used only when everything before it is null or empty: the serial when
		// IMEI and IMSI are both missing, then the alternate id, then the token. For example, a
		// present IMEI leaves serialNumber at "".
		boolean needReadFromIMSI = false;
		boolean needReadFromSerial = false;
		boolean needAlternateId = false;
		boolean tokenRequired = false;

		if (imei == null) {
			imei = "";
			needReadFromIMSI = true;
		} else
			needReadFromIMSI = imei.length() == 0;

		if (imsi == null) {
			imsi = "";
			needReadFromSerial = true;
		} else
			needReadFromSerial = imsi.length() == 0;

		if (needReadFromIMSI && needReadFromSerial) {
			serialNumber = DeviceInfo.getSerialNumber(ctx);

			if (serialNumber == null || serialNumber.length() == 0)
				needAlternateId = true;
		}

		if (needAlternateId) {
			serialNumber = DeviceInfo.getAlternateId(ctx);

			if (serialNumber == null || serialNumber.length() == 0)
				tokenRequired = true;
		}

		String src;
		if (tokenRequired) {
			// no hardware identifier available: fall back to a stored or newly generated token
			src = loadOrCreateToken(ctx);
		} else {
			src = HashUtil.hash(imei + imsi + serialNumber + salt);
		}

		// Takes characters 7 to 24, which is 18 characters, so the hash string must be at least 25
		// characters long or substring throws.
		src = CharCodec.encode(src.substring(7, 25));
		this.deviceId = appendCheckDigit(src);
	}

	private String loadOrCreateToken(Context ctx) {
		String token = null;

		try {
			String fileName = IdConfig.getStoreFileName();

			Properties props = PropertiesStorage.load(ctx, fileName);
			String key = IdConfig.getTokenKey();

			// A stored token is reused across runs. Only when none is stored is a new one hashed
			// from device data, a random number and the current time.
			if (props.containsKey(key))
				token = (String) props.get(key);

			if (token == null) {
				String src = DeviceInfo.getHardwareInfo() + DeviceInfo.getBuildInfo() + RandomUtil.nextInt(Integer.MAX_VALUE) + System.currentTimeMillis() + DeviceInfo.getOsInfo() + salt;
				token = HashUtil.hash(src);

				if (token != null)
					try {
						props.put(key, token);
						PropertiesStorage.save(ctx, props, fileName);
					} catch (Throwable t) {
					}
			}

			// If hashing yields null or anything throws, the token falls back to a hash of
			// Build.MODEL.
			if (token == null)
				token = HashUtil.hash(Build.MODEL);
		} catch (Throwable t) {
			token = HashUtil.hash(Build.MODEL);
		}

		return token;
	}

	// appends one check character computed from the encoded values of all characters
	private static String appendCheckDigit(String src) {
		try {
			int check = 0;

			for (int i = 0; i < src.length(); i++) {
				char c = src.charAt(i);

				// Even positions add the low six bits of twice the value plus the bits above them;
				// odd positions add the square of the value. For example, the value 40 at position
				// 0 adds 16 + 1 = 17.
				if (i % 2 == 0) {
					check += CharCodec.toValue(c) * 2 & 0x3F;
					check += CharCodec.toValue(c) * 2 >> 6;
				} else {
					check += CharCodec.toValue(c) * CharCodec.toValue(c);
				}
			}

			// Only the low six bits of the sum count. A result of 0 appends "0"; otherwise, for
			// example, a sum of 70 masks to 6 and the character for 58 is appended.
			check &= 0x3F;
			if (check == 0)
				src = src + "0";
			else {
				src = src + Character.toString(CharCodec.toChar(64 - check));
			}

			return src;
		} catch (Throwable throwable) {
		}
		return src;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
