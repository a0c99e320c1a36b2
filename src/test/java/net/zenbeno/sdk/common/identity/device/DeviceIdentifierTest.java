/*
 * Tests how DeviceIdentifier picks its source. With READ_PHONE_STATE granted it uses the IMEI and
 * IMSI. Without them it uses the build serial or the Android id. When neither is set it uses a
 * token kept in device_identity.properties. setUp gives the serial and the Android id empty values
 * before each test, and idFor sets only the telephony values.
 */
package net.zenbeno.sdk.common.identity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		ShadowBuild.setSerial("");
	}

	private String idFor(String imei, String imsi) {
		// Granted so the telephony values set below can be read.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId(imei);
		shadowOf(telephony).setSubscriberId(imsi);
		return new DeviceIdentifier(app).getDeviceId();
	}

	@Test
	public void sameIdentifiersGiveSameId() {
		String id = idFor("356938035643809", "310260000000000");
		// An id is 13 characters of letters, digits, underscore or dash. The same IMEI and IMSI
		// give the same id, and changing the IMEI's last digit gives another.
		assertTrue(id, id.matches("[0-9A-Za-z_-]{13}"));
		assertEquals(id, idFor("356938035643809", "310260000000000"));
		assertNotEquals(id, idFor("356938035643810", "310260000000000"));
	}

	@Test
	public void fallsBackToSerialThenAlternateId() {
		ShadowBuild.setSerial("SERIAL1");
		String serialId = new DeviceIdentifier(app).getDeviceId();
		ShadowBuild.setSerial("");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "SERIAL1");
		// An Android id equal to an earlier serial gives the same id, so both sources feed the
		// same derivation.
		assertEquals(serialId, new DeviceIdentifier(app).getDeviceId());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertNotEquals(serialId, new DeviceIdentifier(app).getDeviceId());
	}

	@Test
	public void withoutIdentifiersATokenIsStoredAndReused() {
		String id = new DeviceIdentifier(app).getDeviceId();
		assertEquals(13, id.length());
		File store = new File(app.getFilesDir(), "device_identity.properties");
		assertTrue(store.exists());
		// The second identifier reads the stored token back instead of making a new one.
		assertEquals(id, new DeviceIdentifier(app).getDeviceId());
		// With a directory in the file's place the token can be neither read nor written as a
		// file, and a 13-character id must still come back.
		assertTrue(store.delete() && store.mkdir());
		assertEquals(13, new DeviceIdentifier(app).getDeviceId().length());
	}
}
