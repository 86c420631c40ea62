package com.dorvevia;

public final class R {

	public static final class drawable {
		public static int ic_notification = 2131231212;
		public static int ic_notification_bookmark_24 = 2131231213;

		private drawable() {}
	}

	public static final class string {
		public static int exo_download_notification_channel_name = 2131886241;
		public static int notification_channel_description = 2131886441;
		public static int notification_channel_name = 2131886442;

		private string() {}
	}

	private R() {}
}
