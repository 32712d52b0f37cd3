/*
 * Static helpers that read and write 32-bit and 64-bit integers at an offset in a byte array, most
 * significant byte first. Each one checks that the whole field fits inside the array and otherwise
 * throws StorageException naming the offset.
 */
package acr.browser.xbrowser.download_refactor;

public final class BigEndianBytes {
	
	final static int readInt(byte[] arrayData, int arrayPos) throws StorageException {
		
		if(arrayPos < 0 || arrayPos + 4 > arrayData.length) {
			throw new StorageException("arrayPos = " + arrayPos);
		}
		
		int retval = 0;
		
		for(int i = 0; i < 4; i++) {
			// i counts from the least significant byte, which is stored at arrayPos + 3; e.g.
			// bytes 00 00 01 02 give 0x0102 = 258. Masking with 0xff stops a negative byte from
			// sign-extending over the higher bits.
			retval |= (arrayData[arrayPos + 3 - i] & 0xff) << (8 * i);
		}
		
		return retval;
	}

	final static void writeInt(byte[] arrayData, int arrayPos, int value) throws StorageException {
		
		if(arrayPos < 0 || arrayPos + 4 > arrayData.length) {
			throw new StorageException("arrayPos = " + arrayPos);
		}
		
		for(int i = 0; i < 4; i++) {
			arrayData[arrayPos + 3 - i] = (byte) (value >> (8 * i));
		}
	}
	
	final static void writeLong(byte[] arrayData, int arrayPos, long value) throws StorageException {

		if(arrayPos < 0 || arrayPos + 8 > arrayData.length) {
			throw new StorageException("arrayPos = " + arrayPos);
		}

		for(int i = 0; i < 8; i++) {
			arrayData[arrayPos + 7 - i] = (byte) (value >> (8 * i));
		}
	}
	
	final static long readLong(byte[] arrayData, int arrayPos) throws StorageException {
		
		if(arrayPos < 0 || arrayPos + 8 > arrayData.length) {
			throw new StorageException("arrayPos = " + arrayPos);
		}
		
		long retval = 0;
		
		for(int i = 0; i < 8; i++) {
			// The cast to long must come before the shift: an int shifted by 32 or more wraps
			// around and would lose the upper four bytes.
			retval |= (long)(arrayData[arrayPos + 7 - i] & 0xff) << (8 * i);
		}
		
		return retval;
	}
}
