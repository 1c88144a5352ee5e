package com.eltaria.sms.battery;

/**
 * Speaks the battery level set by Battery_Service.
 */
public class Battery_TTS extends TTS {

	/**
	 * Read only in onInit, so the value set when the engine becomes ready is spoken.
	 */
	@Override
	String name() {
		return Battery_Service.name;
	}
}
