/*
 * Java wrapper over a native questionnaire question, reached through the handle in __object. A
 * caller either wraps a handle it already has or creates a new native object with the no-argument
 * constructor. Every accessor then makes one Native_welledex call on that handle and calls
 * Runtime.checkExceptions before the result is used or returned. Question types cross as int codes
 * through getValue and fromOrdinal, and answers cross as a native array of handles.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;
import mono.embeddinator.Runtime;
import mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray;

public class RSRQuestionnaireQuestionInfo {
    /**
     * The native handle passed to every call; it is public so that other wrappers can pass their
     * own handle, as addAnswer does with its argument.
     */
    public Pointer __object;


    public RSRQuestionnaireQuestionInfo(Pointer value) {
        __object = value;
    }

    public void addAnswer (RSRQuestionnaireQuestionAnswerInfo answer) {
        // A null answer is sent as Pointer.NULL instead of failing on answer.__object.
        Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_AddAnswer (__object, answer == null ? Pointer.NULL : answer.__object);
        Runtime.checkExceptions();
    }

    public RSRQuestionnaireQuestionInfo () {
        __object = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_new ();
        Runtime.checkExceptions();
    }

    public RSRQuestionnaireQuestionAnswerInfo[] getAnswers () {
        MonoEmbedArray arr = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_get_Answers (__object);
        Runtime.checkExceptions();
        int size = (int)arr.array.element_size;
        int len = (int)arr.array.len;

        // With no elements the data pointer is never read and an empty array is returned.
        if (len == 0)
            return new RSRQuestionnaireQuestionAnswerInfo[0];

        Pointer[] data = new Pointer[len];
        // Copies len handles starting at offset 0 of the native data into the Java array.
        arr.array.data.read(0, data, 0, len);
        RSRQuestionnaireQuestionAnswerInfo[] models = new RSRQuestionnaireQuestionAnswerInfo[len];
        for (int i = 0; i < len; i++) {
            Pointer ptr = data[i];
            // A NULL handle becomes a null entry, so for len 3 with a NULL second handle the
            // result is [wrapper, null, wrapper]; each call makes new wrapper objects.
            models[i] = ptr == Pointer.NULL ? null : new RSRQuestionnaireQuestionAnswerInfo(ptr);
        
        }

        return models;
    }

    public String getDetailsId () {
        String r_welledex = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_get_DetailsId (__object);
        Runtime.checkExceptions();
        return r_welledex;
    }

    public RSRQuestionnaireQuestionType getQuestionType () {
        int r_welledex = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_get_QuestionType (__object);
        Runtime.checkExceptions();
        // Unknown codes still give a value, because fromOrdinal then builds a new
        // RSRQuestionnaireQuestionType holding the code.
        return RSRQuestionnaireQuestionType.fromOrdinal ( r_welledex );
    }

    public String getTitleId () {
        String r_welledex = Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_get_TitleId (__object);
        Runtime.checkExceptions();
        return r_welledex;
    }

    public void setDetailsId (String value) {
        Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_set_DetailsId (__object, value);
        Runtime.checkExceptions();
    }

    public void setQuestionType (RSRQuestionnaireQuestionType value) {
        // A null value throws NullPointerException here, before the native call is made.
        int native_value = value.getValue();
        Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_set_QuestionType (__object, native_value);
        Runtime.checkExceptions();
    }

    public void setTitleId (String value) {
        Native_welledex.INSTANCE.sdk_RSRQuestionnaireQuestionInfo_set_TitleId (__object, value);
        Runtime.checkExceptions();
    }

}
