// Stand-in for the Firebase Realtime Database client: captures a generic type through an anonymous subclass.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
