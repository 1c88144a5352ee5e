package com.eltaria.sms.battery;

/**
 * Speaks the calendar notice set by CalendarTest.
 */
public class Calendar_TTS extends TTS {

	/**
	 * Read only in onInit, so the notice current when the engine becomes ready is spoken.
	 */
	@Override
	String name() {
		return CalendarTest.name;
	}
}
