package org.apache.commons.codec.binary;

import java.util.Arrays;

public abstract class BaseCodec {
  @Deprecated
  protected final byte DEFAULT_PAD = 61;

  private final int unencodedBlockSize;

  private final int encodedBlockSize;

  protected final int lineLength;

  private final int chunkSeparatorLength;

  protected final byte pad;

  protected BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int chunkSeparatorLength) {
    this(unencodedBlockSize, encodedBlockSize, lineLength, chunkSeparatorLength, (byte) 61);
  }

  protected BaseCodec(int unencodedBlockSize, int encodedBlockSize, int lineLength, int chunkSeparatorLength, byte pad) {
    this.unencodedBlockSize = unencodedBlockSize;
    this.encodedBlockSize = encodedBlockSize;
    boolean useChunking = (lineLength > 0 && chunkSeparatorLength > 0);
    // line length is rounded down to a whole number of encoded blocks
    this.lineLength = useChunking ? (lineLength / encodedBlockSize * encodedBlockSize) : 0;
    this.chunkSeparatorLength = chunkSeparatorLength;
    this.pad = pad;
  }

  static class Context {
     int ibitWorkArea;
    
     byte[] buffer;
    
     int pos;
    
     int readPos;
    
     boolean eof;
    
     int currentLinePos;
    
     int modulus;
    
     long lbitWorkArea;
    
    @Override
    public String toString() {
      return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", new Object[] { getClass().getSimpleName(), Arrays.toString(this.buffer), Integer.valueOf(this.currentLinePos), Boolean.valueOf(this.eof), Integer.valueOf(this.ibitWorkArea), Long.valueOf(this.lbitWorkArea), Integer.valueOf(this.modulus), Integer.valueOf(this.pos), 
            Integer.valueOf(this.readPos) });
    }
  }

  int available(Context context) {
    if (context.buffer != null) {
      return context.pos - context.readPos;
    }
    return 0;
  }

  private byte[] resizeBuffer(Context context) {
    if (context.buffer == null) {
      context.buffer = new byte[getDefaultBufferSize()];
      context.pos = 0;
      context.readPos = 0;
    } else {
      byte[] b = new byte[context.buffer.length * 2];
      System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
      context.buffer = b;
    } 
    return context.buffer;
  }

  protected byte[] ensureBufferSpace(int size, Context context) {
    if (context.buffer == null || context.buffer.length < context.pos + size) {
      return resizeBuffer(context);
    }
    return context.buffer;
  }

  int readResults(byte[] b, int bPos, int bAvail, Context context) {
    if (context.buffer != null) {
      int len = Math.min(available(context), bAvail);
      System.arraycopy(context.buffer, context.readPos, b, bPos, len);
      context.readPos += len;
      if (context.readPos >= context.pos) {
        context.buffer = null;
      }
      return len;
    }
    return context.eof ? -1 : 0;
  }

  
  protected abstract boolean isInAlphabet(byte paramByte);

  
  abstract void encode(byte[] paramArrayOfbyte, int paramInt1, int paramInt2, Context paramContext);

  
  abstract void decode(byte[] paramArrayOfbyte, int paramInt1, int paramInt2, Context paramContext);

  
  protected int getDefaultBufferSize() {
    return 8192;
  }

  
  public byte[] encode(byte[] pArray) {
    if (pArray == null || pArray.length == 0) {
      return pArray;
    }
    Context context = new Context();
    encode(pArray, 0, pArray.length, context);
    encode(pArray, 0, -1, context);
    byte[] buf = new byte[context.pos];
    readResults(buf, 0, buf.length, context);
    return buf;
  }

  
  public byte[] decode(byte[] pArray) {
    if (pArray == null || pArray.length == 0) {
      return pArray;
    }
    Context context = new Context();
    decode(pArray, 0, pArray.length, context);
    decode(pArray, 0, -1, context);
    byte[] result = new byte[context.pos - context.readPos];
    readResults(result, 0, result.length, context);
    return result;
  }

  
  protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
    if (arrayOctet == null) {
      return false;
    }
    for (byte element : arrayOctet) {
      if (this.pad == element || isInAlphabet(element)) {
        return true;
      }
    } 
    return false;
  }

  
  public long getEncodedLength(byte[] pArray) {
    long len = (long) ((pArray.length + this.unencodedBlockSize - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
    if (this.lineLength > 0) {
      len += ((len + this.lineLength - 1L) / this.lineLength) * this.chunkSeparatorLength;
    }
    return len;
  }
}
