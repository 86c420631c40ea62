/*
 * Generates an RC4-style stream of values from 0 to 255. A constructor mixes a key into a
 * 256-entry permutation through shuffle, then each nextVal call swaps two entries and returns one
 * value, so the output depends on every earlier call.
 */
package com.valtator.cipher;

public class RC4KeyStreamGenerator {
	private int [] mem;
	private int pi,pj;
		
	public RC4KeyStreamGenerator(){
		mem=new int[256];
		for(int i=0;i<256;i++) mem[i]=i;
		// Seeded from the clock, so each run gives a different stream.
		shuffle(convLongToBytes(System.currentTimeMillis()),mem);
		pi=pj=0;
	}
	
	public RC4KeyStreamGenerator(long seed){
		mem=new int[256];
		for(int i=0;i<256;i++) mem[i]=i;
		shuffle(convLongToBytes(seed),mem);
		pi=pj=0;
	}
	
	public RC4KeyStreamGenerator(int [] key){
		mem=new int[256];
		for(int i=0;i<256;i++) mem[i]=i;
		shuffle(key,mem);
		pi=pj=0;
	}

	public RC4KeyStreamGenerator(byte [] key){
		mem=new int[256];
		for(int i=0;i<256;i++) mem[i]=i;
		int [] ikey=new int[key.length];
		for(int i=0;i<key.length;i++){
			// Masking maps signed bytes to 0..255, so -1 becomes 255.
			ikey[i]=key[i]&0x0ff;
		}
		shuffle(ikey,mem);
		pi=pj=0;
	}
	
	private void shuffle(int[] key, int[] data){
		// An empty key makes i%klen throw ArithmeticException.
		int klen=key.length,j=0;
		for(int i=0;i<256;i++){
			int temp=data[i];
			// Key entries from convLongToBytes can be negative, which can make the sum negative;
			// the mask keeps j in 0..255, so -123 becomes 133.
			j=((j+temp+key[i%klen])%256)&0x0ff;
			data[i]=data[j];
			data[j]=temp;
		}
	}
	
	public int nextVal(){
		pi=(1+pi)%256;
		pj=(pj+mem[pi])%256;
		int temp=mem[pi];
		mem[pi]=mem[pj];
		mem[pj]=temp;
		// Only swaps ever change mem, so it stays a permutation of 0..255.
		int t=(mem[pi]+temp)%256;
		return mem[t];
	}
	
	public static void main(String[] args) { 
		// Seed 245 gives the key 245 followed by seven zeros.
		RC4KeyStreamGenerator g=new RC4KeyStreamGenerator(245);
		System.out.println("values generated are:");
		for(int i=0;i<100;i++){
			System.out.print(g.nextVal()+" ");
		}
		System.out.println("\n Done");
	}
	
	// The casts to int happen before the shifts, so only the low four bytes
	// of the value take effect (the fourth sign-extended); the rest come out as zero.
	private int[] convLongToBytes(long value){
		int[] result=new int[8];
		result[0]=(int)(value&0x00000000000000ff);
		result[1]=(int)((value&0x000000000000ff00)>>8);
		result[2]=(int)((value&0x0000000000ff0000)>>16);
		result[3]=(int)(value&0x00000000ff000000)>>24;
		result[4]=(int)(value&0x000000ff00000000L)>>32;
		result[5]=(int)(value&0x0000ff0000000000L)>>40;
		result[6]=(int)(value&0x00ff000000000000L)>>48;
		result[7]=(int)(value&0xff00000000000000L)>>56;
		return result;
	}

}
