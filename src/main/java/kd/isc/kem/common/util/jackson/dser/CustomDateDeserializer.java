/*
 * Jackson deserializer that turns a JSON token's text into a java.util.Date. A single shared
 * instance is exposed, since the class holds no state.
 */
package kd.isc.kem.common.util.jackson.dser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import kd.isc.kem.common.util.DataUtil;
import kd.isc.kem.common.exception.KemCommonError;
import kd.isc.kem.common.exception.KemException;

public final class CustomDateDeserializer extends JsonDeserializer<Date> {

	public static final CustomDateDeserializer instance = new CustomDateDeserializer();
	
	private CustomDateDeserializer() {
	}

	@Override
	public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
		String dateString = jsonParser.getText();
		try {
			Timestamp t = DataUtil.t(dateString);
			// A null from DataUtil.t yields a null Date rather than an error.
			if (t == null) {
				return null;
			}
			return new Date(t.getTime());
		} catch (Exception e) {
			// Parse failures keep the offending text in the message to help diagnosis.
			throw new KemException(e, KemCommonError.CommonError, "Failed to parse date: " + dateString);
		}
	}

}
