package com.cydevan;

public final class R {

	public static final class color {
		public static int accent_color = 2131099673;
		public static int black = 2131099682;
		public static int button_secondary = 2131099691;
		public static int dark_brown = 2131099730;
		public static int gray_200 = 2131099785;
		public static int gray_300 = 2131099786;
		public static int gray_400 = 2131099787;
		public static int gray_500 = 2131099788;
		public static int gray_600 = 2131099789;
		public static int gray_700 = 2131099790;
		public static int gray_900 = 2131099791;
		public static int green_600 = 2131099792;
		public static int ic_launcher_background = 2131099795;
		public static int launch_background = 2131099796;
		public static int light_brown = 2131099797;
		public static int primary_color = 2131100442;
		public static int purple_200 = 2131100451;
		public static int purple_500 = 2131100452;
		public static int purple_700 = 2131100453;
		public static int red_200 = 2131100454;
		public static int teal_200 = 2131100467;
		public static int teal_700 = 2131100468;
		public static int white = 2131100473;
		public static int yellow_200 = 2131100474;

		private color() {}
	}

	public static final class drawable {
		public static int account_ic_generic_avatar = 2131230839;
		public static int account_ic_generic_avatar_blur = 2131230840;
		public static int fergesen = 2131231015;
		public static int ic_actionbar_logo = 2131231018;
		public static int ic_bookmark = 2131231022;
		public static int ic_dp = 2131231034;
		public static int ic_launcher_foreground = 2131231068;
		public static int ic_library_book_in_cloud = 2131231069;
		public static int ic_notification = 2131231212;
		public static int ic_now_playing_info = 2131231214;
		public static int ic_nowplaying_bookmark = 2131231215;
		public static int ic_nowplaying_next_track = 2131231216;
		public static int ic_nowplaying_next_track_over = 2131231217;
		public static int ic_nowplaying_pause = 2131231218;
		public static int ic_nowplaying_pause_over = 2131231219;
		public static int ic_nowplaying_play = 2131231220;
		public static int ic_nowplaying_play_over = 2131231221;
		public static int ic_nowplaying_previous_track = 2131231222;
		public static int ic_nowplaying_previous_track_over = 2131231223;
		public static int ic_nowplaying_start_download = 2131231224;
		public static int ic_nowplaying_start_download_over = 2131231225;
		public static int ic_nowplaying_stop_download = 2131231226;
		public static int ic_nowplaying_stop_download_over = 2131231227;
		public static int ic_nowplaying_toolbar_down = 2131231228;
		public static int ic_nowplaying_tracklist = 2131231229;
		public static int ic_outline_menu_24 = 2131231230;
		public static int infinite = 2131231242;
		public static int misc_ic_book_image_loading = 2131231265;
		public static int nav_toolbar_ic_account_inactive = 2131231331;
		public static int nav_toolbar_ic_brows_inactive = 2131231332;
		public static int nav_toolbar_ic_library_inactive = 2131231333;
		public static int nav_toolbar_ic_search_inactive = 2131231334;
		public static int nav_toolbar_ic_wishlist_inactive = 2131231335;
		public static int test_cover_img = 2131231391;
		public static int test_cover_img2 = 2131231392;
		public static int test_cover_img3 = 2131231393;
		public static int test_profile_pic = 2131231395;
		public static int wishlist_ic_sad_heart = 2131231398;

		private drawable() {}
	}

	public static final class font {
		public static int mute_regular = 2131296256;
		public static int mute_regularitalic = 2131296257;
		public static int mute_semibold = 2131296258;
		public static int mute_semibolditalic = 2131296259;

		private font() {}
	}

	public static final class mipmap {
		public static int ic_launcher = 2131689472;
		public static int ic_launcher_round = 2131689473;

		private mipmap() {}
	}

	public static final class string {
		public static int account = 2131886107;
		public static int api_url = 2131886109;
		public static int app_name = 2131886110;
		public static int app_package_name = 2131886111;
		public static int browse = 2131886119;
		public static int delete_account_alert_message = 2131886205;
		public static int delete_account_success_alert_message = 2131886206;
		public static int diolog_sync_now_title = 2131886207;
		public static int facebook_url = 2131886270;
		public static int faq_url = 2131886271;
		public static int general_alert_message_account_creation_success = 2131886272;
		public static int general_alert_message_cannot_play_pre_order_book = 2131886273;
		public static int general_alert_message_cannot_purchase_book_on_demo_account = 2131886274;
		public static int general_alert_message_cannot_review_book_on_demo_account = 2131886275;
		public static int general_alert_message_cannot_use_wishlist_without_account = 2131886276;
		public static int general_alert_message_failed_to_redeem_purchased_product = 2131886277;
		public static int general_alert_message_invalid_email_address = 2131886278;
		public static int general_alert_message_password_validation_error = 2131886279;
		public static int general_alert_message_purchase_failed_insufficient_funds = 2131886280;
		public static int general_alert_message_purchase_failed_outstanding_book = 2131886281;
		public static int general_alert_message_purchase_success = 2131886282;
		public static int general_alert_message_rental_expired = 2131886283;
		public static int general_alert_message_reset_password_request = 2131886284;
		public static int general_alert_message_submit_review_success = 2131886285;
		public static int general_alert_message_validation_error = 2131886286;
		public static int general_alert_message_what_is_drm = 2131886287;
		public static int general_alert_message_wrong_username_or_password = 2131886288;
		public static int general_alert_title_account_creation_success = 2131886289;
		public static int general_alert_title_cannot_play_pre_order_book = 2131886290;
		public static int general_alert_title_cannot_use_wishlist_without_account = 2131886291;
		public static int general_alert_title_drm_book = 2131886292;
		public static int general_alert_title_failed_to_redeem_purchased_product = 2131886293;
		public static int general_alert_title_invalid_email_address = 2131886294;
		public static int general_alert_title_password_validation_error = 2131886295;
		public static int general_alert_title_purchase_failed_insufficient_funds = 2131886296;
		public static int general_alert_title_purchase_failed_outstanding_book = 2131886297;
		public static int general_alert_title_purchase_success = 2131886298;
		public static int general_alert_title_rental_expired = 2131886299;
		public static int general_alert_title_reset_password_request = 2131886300;
		public static int general_alert_title_submit_review_success = 2131886301;
		public static int general_alert_title_validation_error = 2131886302;
		public static int general_alert_title_wrong_username_or_password = 2131886303;
		public static int google_app_id = 2131886304;
		public static int library = 2131886310;
		public static int library_dialog_runtime_filter_message = 2131886311;
		public static int library_dialog_runtime_filter_title = 2131886312;
		public static int preorder_alert_message = 2131886450;
		public static int preorder_alert_positive_button = 2131886451;
		public static int preorder_alert_title = 2131886452;
		public static int preorder_purchase_negative_button = 2131886453;
		public static int preorder_purchase_positive_button = 2131886454;
		public static int rate_app_dialog_primary_button = 2131886457;
		public static int rate_app_dialog_secondary_button = 2131886458;
		public static int rate_app_dialog_tertiary_button = 2131886459;
		public static int rate_app_message = 2131886460;
		public static int rate_app_title = 2131886461;
		public static int rate_app_url = 2131886462;
		public static int request_user_download_preference_dialog_message = 2131886463;
		public static int request_user_download_preference_dialog_primary_button = 2131886464;
		public static int request_user_download_preference_dialog_secondary_button = 2131886465;
		public static int request_user_download_preference_dialog_title = 2131886466;
		public static int search = 2131886467;
		public static int short_url = 2131886473;
		public static int simple_alert_network_not_reachable = 2131886476;
		public static int simple_alert_network_timeout = 2131886477;
		public static int simple_alert_purchase_failed = 2131886478;
		public static int simple_alert_purchase_pending_payment = 2131886479;
		public static int simple_alert_unknown_error = 2131886480;
		public static int store_code = 2131886482;
		public static int support_email_address = 2131886483;
		public static int twitter_url = 2131886489;
		public static int welcome_to_app_dialog_title = 2131886490;
		public static int welcome_to_app_message = 2131886491;
		public static int welcome_to_app_name_string = 2131886492;
		public static int whats_new_dialog_title = 2131886493;
		public static int wish_list = 2131886494;
		public static int wish_list_empty_msg = 2131886495;
		public static int wish_list_empty_sub_msg = 2131886496;

		private string() {}
	}

	public static final class style {
		public static int Theme_App_Starting = 2131952208;
		public static int Theme_MyApplication = 2131952315;
		public static int Theme_MyApplication_AppBarOverlay = 2131952316;
		public static int Theme_MyApplication_NoActionBar = 2131952317;
		public static int Theme_MyApplication_PopupOverlay = 2131952318;

		private style() {}
	}

	public static final class xml {
		public static int automotive_app_desc = 2132082688;

		private xml() {}
	}

	private R() {}
}
