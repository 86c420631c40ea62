/*
 * Holds process-wide cipher settings as static fields: integer codes for cipher type, random
 * source, function choice and distribution, plus tunables that the static initializer overwrites
 * from the "com.valtator.cipher.algo" resource bundle when the class is first loaded. Other code
 * reads and may reassign these fields directly, so each value is shared by every caller in the
 * JVM.
 */
package com.valtator.cipher;

import java.util.ResourceBundle;

public class AlgoParameters {
	public static final int CIPHER_HYBRID_VM = 0;
	public static final int CIPHER_AES = 1;
	
	/**
	 * Function selector codes; RandomFunction and MixingFunction are plain ints and are not
	 * checked against these values here.
	 */
	public static final int RAND_FUNCTION = 2 ;
	public static final int IFS_FUNCTION_1= 1;
	public static final int STEP_FUNCTION= 0;
	public static Long InitializationVector;
	/**
	 * Random-source codes, numbered 0 to 3.
	 */
	public static final int ISAAC_RAND = 0;
	public static final int JAVA_RAND = 1;
	public static final int JAVA_SECURERAND = 2;
	public static final int RC4KEYSTREAM_RAND = 3;
	public static boolean ShowDistribution;
	public static boolean AbortOnError = true;
	public static String EncryptDistFile;
	public static long KeyID_Encrypt = 501L;
	public static long KeyID_Decrypt = 501L;
	public static int RandomPercentage_Encrypt;
	public static int RandomPercentage_Decrypt;
	public static boolean ShowNLFValues;
	public static boolean ShowBlockSizes;
	public static boolean ShowRandValues;	
	public static boolean ShowRandomPositions;
	public static int RandomSizeBias = 20;
	public static int MinimumBlockSize = 8;
	public static int RPZeroMin = 20;
	public static int RPZeroMax = 40;
	public static int symCipherFunction;
	public static int RandomFunction;
	public static int MixingFunction;
	public static boolean DispErrorMessage = true;
	public static boolean IncludeHashWithEncryptZeros = true;
	/**
	 * These distribution codes are not final, so they can be reassigned at run time;
	 * DISTRIBUTION_UNIFORM is never set here and stays 0.
	 */
	public static int DISTRIBUTION = 1;
	public static int DISTRIBUTION_MODIFIED_GAUSSIAN = 1;
	public static int DISTRIBUTION_RANDOM = 2;
	public static int DISTRIBUTION_UNIFORM;
	public static int DISTRIBUTION_UNIFORM_ONLY = 3 ;
	public static int DISTRIBUTION_MODIFIED_GAUSSIAN_ONLY = 4;
	public static int DISTRIBUTION_RANDOM_ONLY = 5 ;
	public static String NoUseDirs = "";
	public static boolean UseIIDToShuffle = true;
	public static boolean UseSignatureBytesDirect = true;
	public static byte[] UserSignature;
	public static boolean     ShowAudioDistribution;

	static {
		// Field initializers run before this block, so each key read here replaces its field's
		// default; a missing bundle or key throws MissingResourceException and a non-numeric value
		// throws NumberFormatException, and either one fails class initialization.
		ResourceBundle bundle = ResourceBundle.getBundle("com.valtator.cipher.algo");
	KeyID_Encrypt = Long.parseLong(bundle.getString("EncryptID"));

	  KeyID_Decrypt = Long.parseLong(bundle.getString("DecryptID"));
	  RandomPercentage_Encrypt = Integer.parseInt(bundle.getString("EncryptPercentage"));
	  RandomPercentage_Decrypt = Integer.parseInt(bundle.getString("DecryptPercentage"));
	  // Boolean.valueOf yields true only for "true" in any letter case; any other text, such as
	  // "yes" or "1", gives false.
	  ShowBlockSizes = Boolean.valueOf(bundle.getString("ShowBlockSizes"));
	  ShowNLFValues = Boolean.valueOf(bundle.getString("ShowNLFValues"));
	  ShowRandValues = Boolean.valueOf(bundle.getString("ShowRandValues"));	 
	  ShowRandomPositions = Boolean.valueOf(bundle.getString("ShowRandomPositions"));
	  ShowDistribution=Boolean.valueOf(bundle.getString("ShowDistribution"));
	  AbortOnError=Boolean.valueOf(bundle.getString("AbortOnDataChanged"));
	  DispErrorMessage = Boolean.valueOf(bundle.getString("DisplayErrorOnAbortOnDataChanged"));	
	  IncludeHashWithEncryptZeros=Boolean.valueOf(bundle.getString("AddHashEncryptZeros"));
	  UseSignatureBytesDirect=Boolean.valueOf(bundle.getString("UseSignatureBytesAsItIs"));
	  // The "MinimumRandomSize" key feeds RandomSizeBias, not a field of the same name.
	  RandomSizeBias = Integer.parseInt(bundle.getString("MinimumRandomSize"));
	  MinimumBlockSize = Integer.parseInt(bundle.getString("MinimumBlockSize"));
	  RPZeroMin = Integer.parseInt(bundle.getString("MinimumInitSizeRPZero"));
	  RPZeroMax = Integer.parseInt(bundle.getString("MaximumInitSizeRPZero"));
	  NoUseDirs=bundle.getString("NoUseDirs");
	}
	}
