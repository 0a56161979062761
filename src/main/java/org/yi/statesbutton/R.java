package org.yi.statesbutton;

public final class R {
	public static final class styleable {
		/** Attributes that can be used with the IImageView */
		public static final int[] IImageView = {
			R.attr.yi_img_selected, 
			R.attr.yi_img_pressed, 
			R.attr.yi_img_normal, 
			R.attr.yi_img_unable
		};
		public static final int IImageView_yi_img_normal = 2;
		public static final int IImageView_yi_img_pressed = 1;
		public static final int IImageView_yi_img_selected = 0;
		public static final int IImageView_yi_img_unable = 3;
		
		/**
		 * Attributes that can be used with the ITextColor
		 */
		public static final int[] ITextColor = {
			R.attr.yi_text_color_normal, 
			R.attr.yi_text_color_pressed, 
			R.attr.yi_text_color_selected
		};
		public static final int ITextColor_yi_text_color_normal = 0;
		public static final int ITextColor_yi_text_color_pressed = 1;
		public static final int ITextColor_yi_text_color_selected = 2;
		
		/** Attributes that can be used with the ITextView */
		public static final int[] ITextView = {
			R.attr.yi_press_enable, 
			R.attr.yi_corners, 
			R.attr.yi_stroke_width, 
			R.attr.yi_solid_color, 
			R.attr.yi_solid_color_pressed, 
			R.attr.yi_solid_color_selected, 
			R.attr.yi_solid_color_unable, 
			R.attr.yi_stroke_color, 
			R.attr.yi_stroke_color_pressed, 
			R.attr.yi_stroke_color_unable
		};
		public static final int ITextView_yi_press_enable = 0;
		public static final int ITextView_yi_corners = 1;
		public static final int ITextView_yi_stroke_width = 2;
		public static final int ITextView_yi_solid_color = 3;
		public static final int ITextView_yi_solid_color_pressed = 4;
		public static final int ITextView_yi_solid_color_selected = 5;
		public static final int ITextView_yi_solid_color_unable = 6;
		public static final int ITextView_yi_stroke_color = 7;
		public static final int ITextView_yi_stroke_color_pressed = 8;
		public static final int ITextView_yi_stroke_color_unable = 9;
		
		/** Attributes that can be used with the ViewSizeCalculate */
		public static final int[] ViewSizeCalculate = {
			R.attr.widthRatio, 
			R.attr.heightRatio, 
			R.attr.datumRatio
		};
		public static final int ViewSizeCalculate_widthRatio = 0;
		public static final int ViewSizeCalculate_heightRatio = 1;
		public static final int ViewSizeCalculate_datumRatio = 2;
		
	};
	public static final class attr {
		public static final int datumRatio = 0x7f010229;
		public static final int heightRatio = 0x7f010228;
		public static final int widthRatio = 0x7f010227;
		public static final int yi_corners = 0x7f01011f;
		public static final int yi_img_normal = 0x7f010119;
		public static final int yi_img_pressed = 0x7f010118;
		public static final int yi_img_selected = 0x7f010117;
		public static final int yi_img_unable = 0x7f01011a;
		public static final int yi_press_enable = 0x7f01011e;
		public static final int yi_solid_color = 0x7f010121;
		public static final int yi_solid_color_pressed = 0x7f010122;
		public static final int yi_solid_color_selected = 0x7f010123;
		public static final int yi_solid_color_unable = 0x7f010124;
		public static final int yi_stroke_color = 0x7f010125;
		public static final int yi_stroke_color_pressed = 0x7f010126;
		public static final int yi_stroke_color_unable = 0x7f010127;
		public static final int yi_stroke_width = 0x7f010120;
		public static final int yi_text_color_normal = 0x7f01011b;
		public static final int yi_text_color_pressed = 0x7f01011c;
		public static final int yi_text_color_selected = 0x7f01011d;
	};
	public static final class id {
		public static final int datumHeight = 0x7f0f00ad;
		public static final int datumWidth = 0x7f0f00ae;
	};
}
