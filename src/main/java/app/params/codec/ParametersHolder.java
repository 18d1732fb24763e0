/*
 * Provides a single eagerly created holder whose copy method hands out a clone of the current
 * EncodableParameters, or a fresh empty one when none has been set.
 */
package app.params.codec;

import a.b.d.a.a_2;
import a.b.d.a.b;

public class ParametersHolder implements a_2 {

	private static ParametersHolder instance;

	static {
		ParametersHolder.instance = new ParametersHolder();
	}

	public static ParametersHolder getInstance() {
		return ParametersHolder.instance;
	}
	
	private EncodableParameters current;
	
	public b copy() {
		if(this.current!=null) {
			return((EncodableParameters)this.current.clone());
		} else {
		return(new EncodableParameters());
		}
	}

	
	
	public void setCurrent(EncodableParameters current) {
		this.current = current;
	}
	
}
