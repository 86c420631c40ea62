/*
 * Command-line tool that encrypts the first AAC track of an MP4 file into a copy and, on request,
 * decrypts that copy back. Each direction first copies the whole input file to the output name,
 * then reads every audio frame, runs it through a HybridCipher and writes the result over the same
 * byte offset in the copy, so container data outside the frames stays unchanged. Both directions
 * set up the cipher with the same id, pass key and watermark in the same order before the frame
 * loop.
 */
package com.valtator.cipher;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

import net.sourceforge.jaad.mp4.MP4Container;
import net.sourceforge.jaad.mp4.api.AudioTrack;
import net.sourceforge.jaad.mp4.api.Frame;

public class GenerateDrmAudioHC {

	public static void main(String[] args) {
		String NL = System.getProperty("line.separator");
		// Only four arguments are required; the epilogue and the decrypt flag are optional.
		if(args.length < 4){
			StringBuffer sb = new StringBuffer();
			sb.append("Usage:").append(NL);
			sb.append("GenerateDrmAudioHC <.m4a file name>  unique_integer  passkey  watermark filenameEpilogue [gen dec file(1/0)]").append(NL);
             System.out.println(sb.toString());
			return;
		}
		String fileName = args[0];
		
		if(!(new File(fileName)).exists()){
			System.out.println(String.format("Audio file %s not found", fileName));
			return;
		}
		
		// Splits on the last dot only: "a.b.m4a" gives ["a.b", "m4a"], while a name with no dot
		// yields a single element.
		String[] split = fileName.split("\\.(?=[^\\.]+$)");
		
		//Default filenameEpilogue= drm
		
		String filenameEpilogue = "drm";
		if(args.length >= 5){
			filenameEpilogue = args[4];
		} 
		
		boolean bGenDecFile = false;
		if(args.length >= 6 && args[5].equalsIgnoreCase("1")){
			bGenDecFile  = true;
		}

		//Determine file name of generated output drm audio file
		String drmAudioFileName;
		String deCryptedFileName;
		// Example: "song.m4a" with epilogue "drm" gives "song_drm.m4a" and "song_dec.m4a"; with no
		// extension the epilogue argument is ignored and "_drm" is used.
		if(split.length > 1){
			drmAudioFileName = split[0] + "_" + filenameEpilogue + "." + split[1];
			deCryptedFileName = split[0] + "_" +  "dec" + "." + split[1];
		} else{
			drmAudioFileName = split[0] + "_" + "drm";
			deCryptedFileName = split[0] + "_" + "dec";
		}
		
		// An encryption failure is only printed, so the decrypt step may still run on whatever
		// file exists.
		try {
			createDRMAudio(fileName, drmAudioFileName, args[1], args[2], args[3]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Decryption reads the encrypted file just written and writes to the "_dec" name.
		if(bGenDecFile){
			try{
			generateOrigAudio(drmAudioFileName, deCryptedFileName, args[1], args[2], args[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns true on failure and false on success; an existing destination is written over from
	 * position 0.
	 */
	public static boolean copyFile(String src, String dst){
		File srcFile = new File(src);
		File dstFile = new File(dst);
		if(!dstFile.exists()){
			try {
				dstFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return true;
			}
		}
		
		boolean bFailure = false;
		FileChannel source = null;
		FileChannel destination = null;
		try {
			source = SentryFileInputStream.Factory.create(new FileInputStream(srcFile), srcFile).getChannel();
			destination = SentryFileOutputStream.Factory.create(new FileOutputStream(dstFile), dstFile).getChannel();
			destination.transferFrom(source, 0, source.size());
		} catch (Exception e) {
			e.printStackTrace();
			bFailure = true;
		} finally {
			if(source != null){
				try{
					source.close();
					source = null;
				} catch(IOException e){
					bFailure = true;
					e.printStackTrace();
				}
			}
			if(destination != null){
				try{
					destination.close();
					destination = null;
				} catch(IOException e){
					e.printStackTrace();
					bFailure = true;
				}
			}
		}
		return bFailure;		
	}

	/**
	 * A non-numeric unique_id is not an error: it only skips the incrementID call.
	 */
	private static void createDRMAudio(String fileName,
			String drmAudioFileName, String unique_id, String pass_key,
			String watermark) throws Exception {

		boolean bUseUniqueID = true;
		int unique_id_num;
		try{
			unique_id_num = Integer.parseInt(unique_id);
		} catch (NumberFormatException ex){
			bUseUniqueID = false;
			unique_id_num = -1;
		}
		System.out.println("Generating drm audio file from " + fileName );
		// The copy supplies every non-audio byte; the loop below replaces frame bytes only.
		boolean bFailure = copyFile(fileName, drmAudioFileName);
		if(bFailure)
			return;
		FileChannel output = null;
		RandomAccessFile roaf = null;
		RandomAccessFile input = null;
		try {
			// Frame offsets come from parsing the original, and they match the copy because the
			// copy is byte for byte.
			input = new RandomAccessFile(fileName, "r");
			MP4Container cont = new MP4Container(input);
			List<?> tracks = cont.getMovie().getTracks(AudioTrack.AudioCodec.AAC);
			if (tracks.isEmpty()) {
				throw new Exception("movie does not contain any AAC track");
			} else {
				AudioTrack track = (AudioTrack) tracks.get(0);
				roaf = new RandomAccessFile(drmAudioFileName, "rw");
				output = roaf.getChannel();

				HybridCipher cipher = new HybridCipher();
				int valid = cipher.verifyLicenseData("YOUR-LICENSE-KEY");
				if(valid == 0)
                        {
                            System.out.println("Failed to verify license... unable to generate DRM audio");
                        }
				if (bUseUniqueID == true) {
					cipher.incrementID(unique_id_num);
				}
				cipher.initializeCipherForAudio(pass_key, watermark);
				
				while(track.hasMoreFrames()){
					Frame frame = track.readNextFrame();
					// The block buffer is frame-sized, so the output keeps the input's length and
					// every offset stays valid.
					byte[] encryptedBytes = new byte[(int) frame.getSize()];
					
					// The decrypt loop makes the same per-frame call; keep the two loops matching.
					cipher.forward();
					try{
						cipher.encryptAudioBlock(frame.getData(), encryptedBytes);
					}catch (Exception ex){
						ex.printStackTrace();
						// A block failure ends the JVM with status 1 without running the finally
						// block.
						System.exit(1);
					}
					
					ByteBuffer outByteBuf = ByteBuffer.allocate((int) frame.getSize());
					// The cast to Buffer in the next line calls the base-class flip, which avoids
					// NoSuchMethodError when code built on a newer JDK runs on Java 8; flip resets
					// position to 0 so the whole block is written.
					outByteBuf.put(encryptedBytes);
					((Buffer) outByteBuf).flip();
					
					output.position(frame.getOffset());
					// A channel write may send fewer bytes than remain, hence the loop.
					while(outByteBuf.hasRemaining()){
						output.write(outByteBuf);
					}
				}

			}

		} finally {
			if(output != null){
				output.close();
			}
			if(roaf != null){
				roaf.close();
			}
			if(input != null){
				input.close();
			}
		}
		
		System.out.println("Generated drm audio file from " + drmAudioFileName);

	}

	/**
	 * Mirrors createDRMAudio: fileName is the encrypted input and the second parameter is the
	 * decrypted output file.
	 */
	private static void generateOrigAudio(String fileName,
			String drmAudioFileName, String unique_id, String pass_key,
			String watermark) throws Exception {
		boolean bUseUniqueID = true;
		int unique_id_num;
		try{
			unique_id_num = Integer.parseInt(unique_id);
		} catch (NumberFormatException ex){
			bUseUniqueID = false;
			unique_id_num = -1;
		}
		System.out.println("Generating dec audio file from " + fileName);
		boolean bFailure = copyFile(fileName, drmAudioFileName);
		if(bFailure)
			return;
		FileChannel output = null;
		RandomAccessFile roaf = null;
		RandomAccessFile input = null;
		try {
			input = new RandomAccessFile(fileName, "r");
			MP4Container cont = new MP4Container(input);
			List<?> tracks = cont.getMovie().getTracks(AudioTrack.AudioCodec.AAC);
			if (tracks.isEmpty()) {
				throw new Exception("movie does not contain any AAC track");
			} else {
				AudioTrack track = (AudioTrack) tracks.get(0);
				roaf = new RandomAccessFile(drmAudioFileName, "rw");
				output = roaf.getChannel();

				
				HybridCipher cipher = new HybridCipher();
				
				int valid = cipher.verifyLicenseData("YOUR-LICENSE-KEY");
				if(valid == 0){
					System.out.println("Failed to verify license... unable to generate orig audio");
				}
				if (bUseUniqueID == true) {
					cipher.incrementID(unique_id_num);
				}
				cipher.initializeCipherForAudio(pass_key, watermark);
				
				while(track.hasMoreFrames()){
					Frame frame = track.readNextFrame();
					byte[] decryptedBytes = new byte[(int) frame.getSize()];
					
					cipher.forward();
					try{
						// Decrypts into a frame-sized buffer, written back at the frame's own
						// offset like the encrypt path.
						cipher.decryptAudioBlock(frame.getData(), decryptedBytes);
					} catch (Exception e){
						e.printStackTrace();
						System.exit(1);
					}
					
					ByteBuffer outByteBuf = ByteBuffer.allocate((int) frame.getSize());
					outByteBuf.put(decryptedBytes);
					((Buffer) outByteBuf).flip();
					
					output.position(frame.getOffset());
					while(outByteBuf.hasRemaining()){
						output.write(outByteBuf);
					}
				}

			}

		} finally {
			if(output != null){
				output.close();
			}
			if(roaf != null){
				roaf.close();
			}
			if(input != null){
				input.close();
			}
		}
		
		System.out.println("Generated dec audio file " + drmAudioFileName);

	}

}
