/*
 * Wraps a native hearing-test object, built from an existing handle or from a gender and age, and
 * exposes its data through getters only.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

public class HearingTest extends PlatformNotify {
	public HearingTest(Pointer obj) { super(obj); }
	
	public HearingTest(Gender initialSex, int initialAge) {
		// The cast picks the Pointer constructor of PlatformNotify; a null gender then throws on
		// the next line before the native constructor runs, and the real handle goes into the
		// inherited __object.
		super((Pointer)null);
		int unmapped_initial_sex = initialSex.getValue();
		__object = Native_welledex.INSTANCE.sdk_HearingTest_new(unmapped_initial_sex, initialAge);
		mono.embeddinator.Runtime.checkExceptions();
	}

	public int getAge() { 
		int result = Native_welledex.INSTANCE.sdk_HearingTest_get_Age(__object);
		mono.embeddinator.Runtime.checkExceptions();
		return result; 
	}

	public Audiograms getAudiograms() { 
		Pointer result = Native_welledex.INSTANCE.sdk_HearingTest_get_Audiograms(__object);
		mono.embeddinator.Runtime.checkExceptions();
		
		// A NULL handle becomes null rather than a wrapper around NULL; getLeft and getRight
		// follow the same rule.
		if (result == Pointer.NULL)
			return null;
		
		return new Audiograms(result); 
	}

	public Gender getGender() { 
		int result = Native_welledex.INSTANCE.sdk_HearingTest_get_Gender(__object);
		mono.embeddinator.Runtime.checkExceptions();
		// Codes outside 0 to 2 come back as new unnamed Gender instances, not null.
		return Gender.fromOrdinal(result); 
	}

	public EarTest getLeft() { 
		Pointer result = Native_welledex.INSTANCE.sdk_HearingTest_get_Left(__object);
		mono.embeddinator.Runtime.checkExceptions();
		
		if (result == Pointer.NULL)
			return null;
		
		return new EarTest(result); 
	}

	public EarTest getRight() { 
		Pointer result = Native_welledex.INSTANCE.sdk_HearingTest_get_Right(__object);
		mono.embeddinator.Runtime.checkExceptions();
		
		if (result == Pointer.NULL)
			return null;
		
		return new EarTest(result); 
	}

}
