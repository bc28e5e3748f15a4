/*
 * Pairs the ISO 639-2 language codes with the indexes passed to native code; detectPhoneLang uses
 * the same pairs, with 0 as its fallback.
 */
package com.solsatra.android.GAND.GloftHSHP;

public class LangDefines
{
	final static String LANG_EN_STR = "eng";
	final static int LANG_EN_IDX = 0;
	final static String LANG_FR_STR = "fra";
	final static int LANG_FR_IDX = 1;
	final static String LANG_DE_STR = "deu";
	final static int LANG_DE_IDX = 2;
	final static String LANG_IT_STR = "ita";
	final static int LANG_IT_IDX = 3;
	final static String LANG_SP_STR = "spa";
	final static int LANG_SP_IDX = 4;
    final static String LANG_JP_STR = "jpn";
    final static int LANG_JP_IDX = 5;
}
