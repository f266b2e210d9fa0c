package com.qc.qcloginsdk.dialog;

/**
 * Answer of a dialog: the dialog calls call() with the choice made, a String such as "agree".
 */
public interface Callable {
	void call(Object object);
}
