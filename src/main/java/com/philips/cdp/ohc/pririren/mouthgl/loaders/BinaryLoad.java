/*
 * Builds a Mesh from the asset binary/<name>.b, running the read inside Dread.create and posting
 * the result or IOException through Dread.onUiThread. The stream holds a marker byte, then a
 * vertex block with a 4-byte native-order count, then a marker and a normal block. Next comes a
 * marker byte that, when it is 70, is followed by a UV block and one more marker. Last is an index
 * count with 2-byte indices. Each block is read with a single read call, and the byte count
 * returned is only logged.
 */
package com.philips.cdp.ohc.pririren.mouthgl.loaders;

import android.content.Context;

import com.philips.cdp.ohc.pririren.mouthgl.model.Mesh;
import com.philips.cdp.ohc.pririren.mouthgl.utils.Dread;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryLoad {

	private static final String TAG = "BinaryLoad";
	private static final String BYTE_VALUE = "byteValue";

	/**
	 * Private so the class is used only through its static methods.
	 */
	private BinaryLoad() {
		PririrenLog.i(TAG, "BinaryLoad");
	}

	/**
	 * Decodes the four bytes in the device's native byte order, so the asset must use the same
	 * order.
	 */
	public static int getCount(InputStream stream) throws IOException {
		byte[] countBuffer = new byte[4];
		PririrenLog.d(TAG, BYTE_VALUE + stream.read(countBuffer));
		ByteBuffer buffer = ByteBuffer.wrap(countBuffer);
		buffer.order(ByteOrder.nativeOrder());
		return buffer.getInt();
	}

	/**
	 * A length of -1 means the element count is read from the stream first. For example, a count
	 * of 300 with perGulp 4 reads 1200 bytes into a direct native-order buffer, rewound so readers
	 * start at element zero.
	 */
	public static ByteBuffer gulpBytes(int length, int perGulp, InputStream stream) throws IOException {
		if (length == -1) {
			length = getCount(stream);
		}

		byte[] buffer = new byte[length * perGulp];
		PririrenLog.d(TAG, BYTE_VALUE + stream.read(buffer));

		ByteBuffer bb = ByteBuffer.allocateDirect(buffer.length);
		bb.order(ByteOrder.nativeOrder());
		bb.put(buffer);
		bb.position(0);

		return bb;
	}

	private static void handleResult(Mesh object, Throwable throwable, OnResult<Mesh> onResult) {
		Dread.onUiThread(() -> onResult.onResult(object, throwable));
	}

	public static void load(Context context, String fileName, OnResult<Mesh> onResult) {
		Dread.create(() -> {
			// For example, fileName x resolves to binary/x.b under the assets.
			String file = String.format("binary/%s.b", fileName);
			try (BufferedInputStream stream = new BufferedInputStream(context.getAssets()
					.open(file))) {
				skip(stream);
				ByteBuffer vert = gulpBytes(-1, 4, stream);
				skip(stream);
				ByteBuffer norm = gulpBytes(-1, 4, stream);

				ByteBuffer uvs = null;
				// UVs are only present when the marker byte is 'F'
				if (skip(stream) == 70) {
					uvs = gulpBytes(-1, 4, stream);
					skip(stream);
				}

				// The count is read separately because Mesh needs it as well; for example, 600
				// indices at 2 bytes each are 1200 bytes.
				int indexCount = getCount(stream);
				ByteBuffer indx = gulpBytes(indexCount, 2, stream);

				Mesh mesh = new Mesh(fileName, vert, norm, uvs, indx, indexCount);
				handleResult(mesh, null, onResult);
			}
			catch (IOException exception) {
				handleResult(null, exception, onResult);
				PririrenLog.d(TAG,"Exception : "+exception.getMessage());
				for (Throwable throwable : exception.getSuppressed()) {
					PririrenLog.d(TAG,"Suppressed Exception: "+throwable.toString());
				}
			}
		});
	}

	/**
	 * Returns the one byte read, used both to discard separators and to test the UV marker. At end
	 * of stream the byte stays 0.
	 */
	public static byte skip(InputStream stream) throws IOException {
		byte[] buffer = new byte[1];
		PririrenLog.d(TAG, BYTE_VALUE + stream.read(buffer));
		return buffer[0];
	}
}
