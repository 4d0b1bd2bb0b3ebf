package br.gov.tordetra.sunce.dnit.sgo.util;

import br.gov.tordetra.sunce.dnit.sgo.exception.SGORuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtils {

	/**
	 * Cópia profunda do objeto por serialização Java. Todo o grafo alcançável a partir dele deve
	 * ser Serializable. Um objeto nulo devolve nulo.
	 * 
	 * @throws SGORuntimeException
	 *             se a serialização ou a desserialização falhar.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Serializable> T clone(final T objeto) {
		if (objeto == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream saida = new ObjectOutputStream(bytes);
			try {
				saida.writeObject(objeto);
			} finally {
				saida.close();
			}

			ObjectInputStream entrada = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			try {
				return (T) entrada.readObject();
			} finally {
				entrada.close();
			}
		} catch (IOException e) {
			throw new SGORuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new SGORuntimeException(e);
		}
	}

}
