/*
 * Wraps a native questionnaire object through its __object handle. It holds a language id string,
 * takes question wrappers one at a time through addQuestionInfo, and hands back the questions as
 * an array of RSRQuestionnaireQuestionInfo wrappers unpacked from a MonoEmbedArray of pointers.
 * Each native call is followed by Runtime.checkExceptions.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime.RuntimeLibrary;

public  class RSRQuestionnaireInfo {
public Pointer __object;

	public RSRQuestionnaireInfo( Pointer __ptr ) { this.__object = __ptr;
		
	 }

	public RSRQuestionnaireInfo(  ) { this.__object = Native_welledex.INSTANCE.sdk_RSRQuestionnaireInfo_new( );
	mono.embeddinator.Runtime.checkExceptions();
	;
	 }

	/**
	 * A null question is passed to the native call as a null pointer rather than raising an
	 * exception in Java.
	 */
	public void addQuestionInfo( RSRQuestionnaireQuestionInfo questionInfo ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireInfo_AddQuestionInfo( this.__object, questionInfo == null ? null : questionInfo.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
	public String getLanguageId(  ) { String __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireInfo_get_LanguageId( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;
	return __ret;
	 }
	public RSRQuestionnaireQuestionInfo [] getQuestions(  ) { RuntimeLibrary.MonoEmbedArray __ret = Native_welledex.INSTANCE.sdk_RSRQuestionnaireInfo_get_Questions( this.__object );
	mono.embeddinator.Runtime.checkExceptions();
;

		int size = __ret.array.element_size;
		int length = __ret.array.len;

		if ( length == 0 ) {
			return new RSRQuestionnaireQuestionInfo[ 0 ];
		}

		Pointer data[] = new Pointer[ length ];
		// Each non-null pointer gets a new wrapper, so repeated calls return distinct Java objects
		// even when the pointers match.
		__ret.array.data.read( 0, data, 0, (int) length );

		RSRQuestionnaireQuestionInfo __ret_array[] = new RSRQuestionnaireQuestionInfo[ (int)  length ];
		for ( int i = 0; i < length; i++ ) {
			__ret_array[ i ] = ( data[ i ] == Pointer.NULL ) ? null : new RSRQuestionnaireQuestionInfo( data[ i ] );
		}
		return __ret_array;
	
	 }

	public void setLanguageId( String value ) { Native_welledex.INSTANCE.sdk_RSRQuestionnaireInfo_set_LanguageId( this.__object, value );
	mono.embeddinator.Runtime.checkExceptions();
;
	 }
}
