/*
 * Wraps a native questionnaire answer through its __object handle. It holds an answer type,
 * several string fields, a float and two flags, each with its own native getter and setter.
 * Nothing here ties the fields to the answer type: every value is read from or written to the
 * native object directly, and each native call is followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public  class RSRQuestionnaireQuestionAnswerInfo {
public Pointer __object;

	/**
	 * Stores the given handle as is, so a null pointer is not rejected and later native calls
	 * receive that null handle.
	 */
	public RSRQuestionnaireQuestionAnswerInfo( Pointer __ptr ) { this.__object = __ptr;
		
	 }

	public RSRQuestionnaireQuestionAnswerInfo(  ) { this.__object = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_new( );
	mono.embeddinator.Runtime.checkExceptions();
	;
	 }

	/**
	 * The native int goes through RSRQuestionnaireQuestionAnswerType.fromOrdinal, so the result
	 * depends on that type's mapping of ids.
	 */
	public RSRQuestionnaireQuestionAnswerType getAnswerType(  ) { int __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_AnswerType( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return RSRQuestionnaireQuestionAnswerType.fromOrdinal(__ret);
	 }
	public String getIconId(  ) { String __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_IconId( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	/**
	 * A returned byte of 0 gives false and any other value gives true, while setIsSelectedAnswer
	 * sends only 1 or 0.
	 */
	public boolean getIsSelectedAnswer(  ) { byte __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_IsSelectedAnswer( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret !=0;
	 }
	/**
	 * The float passes through unchanged, so NaN or infinite values reach the caller as they are.
	 */
	public float getNumericAnswer(  ) { float __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_NumericAnswer( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	public String getOtherAnswer(  ) { String __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_OtherAnswer( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	public String getTextualAnswerFallback(  ) { String __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_TextualAnswerFallback( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	public String getTextualAnswerId(  ) { String __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_TextualAnswerId( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	/**
	 * Uses its own native getter, independent of getIsSelectedAnswer, with the same rule that any
	 * nonzero byte is true.
	 */
	public boolean getYesNoAnswer(  ) { byte __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_get_YesNoAnswer( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret !=0;
	 }

	/**
	 * A null type throws NullPointerException at getValue() before the native setter is called.
	 */
	public void setAnswerType( RSRQuestionnaireQuestionAnswerType value ) { int enum_value_raw = value.getValue();
	Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_AnswerType( this.__object, enum_value_raw );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	/**
	 * Strings, including null, are handed to the native setter unchanged, with no trimming or
	 * validation here.
	 */
	public void setIconId( String value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_IconId( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setIsSelectedAnswer( boolean value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_IsSelectedAnswer( this.__object,(byte) ( value ? 1 : 0 ) );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setNumericAnswer( float value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_NumericAnswer( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setOtherAnswer( String value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_OtherAnswer( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setTextualAnswerFallback( String value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_TextualAnswerFallback( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setTextualAnswerId( String value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_TextualAnswerId( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public void setYesNoAnswer( boolean value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionAnswerInfo_set_YesNoAnswer( this.__object,(byte) ( value ? 1 : 0 ) );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
}
