/*
 * Rebuilds Picture objects from a Parcel for Android's Parcelable mechanism. The untyped Creator
 * methods hand off to typed helpers, which call Picture's Parcel constructor or allocate a Picture
 * array.
 */
package com.evverix.collage.maker.models;

import android.os.Parcel;
import android.os.Parcelable;

class PictureCreator implements Parcelable.Creator {
	public Picture createPicture(Parcel parcel) {
		return new Picture(parcel);
	}

	public Picture[] newPictureArray(int size) {
		return new Picture[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createPicture(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newPictureArray(size);
	}
}
