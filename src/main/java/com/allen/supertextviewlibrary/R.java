package com.allen.supertextviewlibrary;

public final class R
{
    public R()
    {
    }

    public static final class attr
    {

        public static final int sBackgroundColor = 2130772423;
        public static final int sBothLineMargin = 2130772402;
        public static final int sBottomLineMargin = 2130772401;
        public static final int sCenterTextColor = 2130772392;
        public static final int sCenterTextSize = 2130772393;
        public static final int sCenterTextString = 2130772391;
        public static final int sIsChecked = 2130772416;
        public static final int sLeftBottomTextColor = 2130772426;
        public static final int sLeftBottomTextColor2 = 2130772427;
        public static final int sLeftBottomTextMarginLeft = 2130772411;
        public static final int sLeftBottomTextMarginLeft2 = 2130772412;
        public static final int sLeftBottomTextSize = 2130772420;
        public static final int sLeftBottomTextSize2 = 2130772421;
        public static final int sLeftBottomTextString = 2130772398;
        public static final int sLeftBottomTextString2 = 2130772399;
        public static final int sLeftIconMarginLeft = 2130772404;
        public static final int sLeftIconRes = 2130772403;
        public static final int sLeftIconSize = 2130772405;
        public static final int sLeftTextColor = 2130772424;
        public static final int sLeftTextMarginLeft = 2130772409;
        public static final int sLeftTextSize = 2130772418;
        public static final int sLeftTextString = 2130772394;
        public static final int sLeftTopTextColor = 2130772425;
        public static final int sLeftTopTextMarginLeft = 2130772410;
        public static final int sLeftTopTextSize = 2130772419;
        public static final int sLeftTopTextString = 2130772397;
        public static final int sLineShow = 2130772429;
        public static final int sRightCheckBoxMarginRight = 2130772414;
        public static final int sRightCheckBoxRes = 2130772395;
        public static final int sRightCheckBoxShow = 2130772415;
        public static final int sRightIconMarginRight = 2130772407;
        public static final int sRightIconRes = 2130772406;
        public static final int sRightIconSize = 2130772408;
        public static final int sRightTextColor = 2130772428;
        public static final int sRightTextMarginRight = 2130772413;
        public static final int sRightTextSize = 2130772422;
        public static final int sRightTextString = 2130772396;
        public static final int sTopLineMargin = 2130772400;
        public static final int sUseRipple = 2130772417;
        public static final int siCenterHintColor = 2130772383;
        public static final int siCenterTextColor = 2130772382;
        public static final int siCenterTextHint = 2130772373;
        public static final int siCenterTextMarginLeft = 2130772381;
        public static final int siCenterTextSize = 2130772384;
        public static final int siCenterTextString = 2130772372;
        public static final int siLeftIconMarginLeft = 2130772376;
        public static final int siLeftIconRes = 2130772375;
        public static final int siLeftIconSize = 2130772377;
        public static final int siLeftTextColor = 2130772380;
        public static final int siLeftTextMarginLeft = 2130772378;
        public static final int siLeftTextSize = 2130772379;
        public static final int siLeftTextString = 2130772374;
        public static final int siLineMarginLeft = 2130772389;
        public static final int siLineMarginRight = 2130772390;
        public static final int siLineShow = 2130772371;
        public static final int siRightIconMarginRight = 2130772386;
        public static final int siRightIconPadding = 2130772388;
        public static final int siRightIconRes = 2130772385;
        public static final int siRightIconSize = 2130772387;
        public static final int sinCenterTextColor = 2130772350;
        public static final int sinCenterTextSize = 2130772351;
        public static final int sinCenterTextString = 2130772349;
        public static final int sinLeftIconMarginLeft = 2130772365;
        public static final int sinLeftIconRes = 2130772364;
        public static final int sinLeftIconSize = 2130772366;
        public static final int sinLeftTextColor = 2130772355;
        public static final int sinLeftTextColor2 = 2130772359;
        public static final int sinLeftTextMarginLeft = 2130772353;
        public static final int sinLeftTextMarginLeft2 = 2130772357;
        public static final int sinLeftTextSize = 2130772354;
        public static final int sinLeftTextSize2 = 2130772358;
        public static final int sinLeftTextString = 2130772352;
        public static final int sinLeftTextString2 = 2130772356;
        public static final int sinLineMarginLeft = 2130772347;
        public static final int sinLineMarginRight = 2130772348;
        public static final int sinLineShow = 2130772346;
        public static final int sinRightIconMarginRight = 2130772368;
        public static final int sinRightIconPadding = 2130772370;
        public static final int sinRightIconRes = 2130772367;
        public static final int sinRightIconSize = 2130772369;
        public static final int sinRightTextColor = 2130772363;
        public static final int sinRightTextMarginRight = 2130772361;
        public static final int sinRightTextSize = 2130772362;
        public static final int sinRightTextString = 2130772360;
        public static final int stCenterTextColor = 2130772432;
        public static final int stCenterTextSize = 2130772433;
        public static final int stCenterTextString = 2130772434;
        public static final int stLeftIconMarginLeft = 2130772438;
        public static final int stLeftIconRes = 2130772437;
        public static final int stLeftIconSize = 2130772439;
        public static final int stLeftPaneWidth = 2130772447;
        public static final int stLeftTextColor = 2130772448;
        public static final int stLeftTextMarginLeft = 2130772443;
        public static final int stLeftTextSize = 2130772445;
        public static final int stLeftTextString = 2130772435;
        public static final int stLineShow = 2130772430;
        public static final int stRightIconMarginRight = 2130772441;
        public static final int stRightIconPadding = 2130772431;
        public static final int stRightIconRes = 2130772440;
        public static final int stRightIconSize = 2130772442;
        public static final int stRightTextColor = 2130772449;
        public static final int stRightTextMarginRight = 2130772444;
        public static final int stRightTextSize = 2130772446;
        public static final int stRightTextString = 2130772436;

        public attr()
        {
        }
    }

    public static final class color
    {

        public static final int common_pressed = 2131558443;
        public static final int trans = 2131558541;
        public static final int white = 2131558546;

        public color()
        {
        }
    }

    public static final class drawable
    {

        public static final int progress = 2130837621;
        public static final int selector_white = 2130837626;
        public static final int selector_white_with_mask = 2130837627;



        public drawable()
        {
        }
    }

    public static final class id
    {

        public static final int both = 2131689641;
        public static final int bottom = 2131689631;
        public static final int none = 2131689591;
        public static final int sCenterBaseLineId = 2131689525;
        public static final int sLeftBottomTextId = 2131689526;
        public static final int sLeftIconId = 2131689527;
        public static final int sLeftTextId = 2131689528;
        public static final int top = 2131689640;



        public id()
        {
        }
    }

    public static final class string
    {

        public static final int app_name = 2131296291;



        public string()
        {
        }
    }

    public static final class styleable
    {

        public static final int SuperInfo_sinCenterTextColor = 4;
        public static final int SuperInfo_sinCenterTextSize = 5;
        public static final int SuperInfo_sinCenterTextString = 3;
        public static final int SuperInfo_sinLeftIconMarginLeft = 19;
        public static final int SuperInfo_sinLeftIconRes = 18;
        public static final int SuperInfo_sinLeftIconSize = 20;
        public static final int SuperInfo_sinLeftTextColor = 9;
        public static final int SuperInfo_sinLeftTextColor2 = 13;
        public static final int SuperInfo_sinLeftTextMarginLeft = 7;
        public static final int SuperInfo_sinLeftTextMarginLeft2 = 11;
        public static final int SuperInfo_sinLeftTextSize = 8;
        public static final int SuperInfo_sinLeftTextSize2 = 12;
        public static final int SuperInfo_sinLeftTextString = 6;
        public static final int SuperInfo_sinLeftTextString2 = 10;
        public static final int SuperInfo_sinLineMarginLeft = 1;
        public static final int SuperInfo_sinLineMarginRight = 2;
        public static final int SuperInfo_sinLineShow = 0;
        public static final int SuperInfo_sinRightIconMarginRight = 22;
        public static final int SuperInfo_sinRightIconPadding = 24;
        public static final int SuperInfo_sinRightIconRes = 21;
        public static final int SuperInfo_sinRightIconSize = 23;
        public static final int SuperInfo_sinRightTextColor = 17;
        public static final int SuperInfo_sinRightTextMarginRight = 15;
        public static final int SuperInfo_sinRightTextSize = 16;
        public static final int SuperInfo_sinRightTextString = 14;
        public static final int SuperInput_siCenterHintColor = 12;
        public static final int SuperInput_siCenterTextColor = 11;
        public static final int SuperInput_siCenterTextHint = 2;
        public static final int SuperInput_siCenterTextMarginLeft = 10;
        public static final int SuperInput_siCenterTextSize = 13;
        public static final int SuperInput_siCenterTextString = 1;
        public static final int SuperInput_siLeftIconMarginLeft = 5;
        public static final int SuperInput_siLeftIconRes = 4;
        public static final int SuperInput_siLeftIconSize = 6;
        public static final int SuperInput_siLeftTextColor = 9;
        public static final int SuperInput_siLeftTextMarginLeft = 7;
        public static final int SuperInput_siLeftTextSize = 8;
        public static final int SuperInput_siLeftTextString = 3;
        public static final int SuperInput_siLineMarginLeft = 18;
        public static final int SuperInput_siLineMarginRight = 19;
        public static final int SuperInput_siLineShow = 0;
        public static final int SuperInput_siRightIconMarginRight = 15;
        public static final int SuperInput_siRightIconPadding = 17;
        public static final int SuperInput_siRightIconRes = 14;
        public static final int SuperInput_siRightIconSize = 16;
        public static final int SuperInfo[] = {
                2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353,
                2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359, 2130772360, 2130772361,
                2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367, 2130772368, 2130772369,
                2130772370
        };
        public static final int SuperInput[] = {
                2130772371, 2130772372, 2130772373, 2130772374, 2130772375, 2130772376, 2130772377, 2130772378,
                2130772379, 2130772380, 2130772381, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386,
                2130772387, 2130772388, 2130772389, 2130772390
        };
        public static final int SuperTextView_sBackgroundColor = 32;
        public static final int SuperTextView_sBothLineMargin = 11;
        public static final int SuperTextView_sBottomLineMargin = 10;
        public static final int SuperTextView_sCenterTextColor = 1;
        public static final int SuperTextView_sCenterTextSize = 2;
        public static final int SuperTextView_sCenterTextString = 0;
        public static final int SuperTextView_sIsChecked = 25;
        public static final int SuperTextView_sLeftBottomTextColor = 35;
        public static final int SuperTextView_sLeftBottomTextColor2 = 36;
        public static final int SuperTextView_sLeftBottomTextMarginLeft = 20;
        public static final int SuperTextView_sLeftBottomTextMarginLeft2 = 21;
        public static final int SuperTextView_sLeftBottomTextSize = 29;
        public static final int SuperTextView_sLeftBottomTextSize2 = 30;
        public static final int SuperTextView_sLeftBottomTextString = 7;
        public static final int SuperTextView_sLeftBottomTextString2 = 8;
        public static final int SuperTextView_sLeftIconMarginLeft = 13;
        public static final int SuperTextView_sLeftIconRes = 12;
        public static final int SuperTextView_sLeftIconSize = 14;
        public static final int SuperTextView_sLeftTextColor = 33;
        public static final int SuperTextView_sLeftTextMarginLeft = 18;
        public static final int SuperTextView_sLeftTextSize = 27;
        public static final int SuperTextView_sLeftTextString = 3;
        public static final int SuperTextView_sLeftTopTextColor = 34;
        public static final int SuperTextView_sLeftTopTextMarginLeft = 19;
        public static final int SuperTextView_sLeftTopTextSize = 28;
        public static final int SuperTextView_sLeftTopTextString = 6;
        public static final int SuperTextView_sLineShow = 38;
        public static final int SuperTextView_sRightCheckBoxMarginRight = 23;
        public static final int SuperTextView_sRightCheckBoxRes = 4;
        public static final int SuperTextView_sRightCheckBoxShow = 24;
        public static final int SuperTextView_sRightIconMarginRight = 16;
        public static final int SuperTextView_sRightIconRes = 15;
        public static final int SuperTextView_sRightIconSize = 17;
        public static final int SuperTextView_sRightTextColor = 37;
        public static final int SuperTextView_sRightTextMarginRight = 22;
        public static final int SuperTextView_sRightTextSize = 31;
        public static final int SuperTextView_sRightTextString = 5;
        public static final int SuperTextView_sTopLineMargin = 9;
        public static final int SuperTextView_sUseRipple = 26;
        public static final int SuperTextView[] = {
                2130772391, 2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 2130772397, 2130772398,
                2130772399, 2130772400, 2130772401, 2130772402, 2130772403, 2130772404, 2130772405, 2130772406,
                2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412, 2130772413, 2130772414,
                2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 2130772422,
                2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429
        };
        public static final int SuperTitlebar_stCenterTextColor = 2;
        public static final int SuperTitlebar_stCenterTextSize = 3;
        public static final int SuperTitlebar_stCenterTextString = 4;
        public static final int SuperTitlebar_stLeftIconMarginLeft = 8;
        public static final int SuperTitlebar_stLeftIconRes = 7;
        public static final int SuperTitlebar_stLeftIconSize = 9;
        public static final int SuperTitlebar_stLeftPaneWidth = 17;
        public static final int SuperTitlebar_stLeftTextColor = 18;
        public static final int SuperTitlebar_stLeftTextMarginLeft = 13;
        public static final int SuperTitlebar_stLeftTextSize = 15;
        public static final int SuperTitlebar_stLeftTextString = 5;
        public static final int SuperTitlebar_stLineShow = 0;
        public static final int SuperTitlebar_stRightIconMarginRight = 11;
        public static final int SuperTitlebar_stRightIconPadding = 1;
        public static final int SuperTitlebar_stRightIconRes = 10;
        public static final int SuperTitlebar_stRightIconSize = 12;
        public static final int SuperTitlebar_stRightTextColor = 19;
        public static final int SuperTitlebar_stRightTextMarginRight = 14;
        public static final int SuperTitlebar_stRightTextSize = 16;
        public static final int SuperTitlebar_stRightTextString = 6;
        public static final int SuperTitlebar[] = {
                2130772430, 2130772431, 2130772432, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437,
                2130772438, 2130772439, 2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445,
                2130772446, 2130772447, 2130772448, 2130772449
        };

        public styleable()
        {
        }
    }


}
