/*
 * Serializable holder that carries a raw byte array as one object.
 */
package app.media;

import java.io.Serializable;

public class ByteData implements Serializable {

    public byte[] data;
}
