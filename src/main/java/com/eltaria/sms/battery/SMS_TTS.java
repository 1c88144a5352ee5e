package com.eltaria.sms.battery;

/**
 * Speaks the SMS announcement set by IncomingSms.
 */
public class SMS_TTS extends TTS {

	/**
	 * Read only in onInit, so the announcement current when the engine becomes ready is spoken.
	 */
	@Override
	String name() {
		return IncomingSms.name;
	}
}
