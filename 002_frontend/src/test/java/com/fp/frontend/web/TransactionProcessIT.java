/*
 * Opens the processes-by-transaction screen by its URL as admin and adds a process to a
 * transaction. Each field is filled through its list of values: elegir opens a list and picks a
 * row in one step, while lista only opens it so the list can be checked before seleccionar picks
 * from it. Before the process is saved, two refusals are checked: one for a missing transaction,
 * then one for a missing process. The saved row is then checked twice: on the queried table, and
 * in TGENETRANSACTIONPROCESS with its codes.
 */
package com.fp.frontend.web;

import static com.fp.frontend.web.Mantenimiento.elegir;
import static com.fp.frontend.web.Mantenimiento.fila;
import static com.fp.frontend.web.Mantenimiento.open;
import static com.fp.frontend.web.Mantenimiento.lista;
import static com.fp.frontend.web.Mantenimiento.seleccionar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Procesos por transaccion (TransactionProcessController, /pages/general/transactionProcess.xhtml) con sus
 * listas de valores de transacciones, procesos, plantillas de mensajes, flujos y reglas.
 */
public class TransactionProcessIT extends WebTest {

	/**
	 * Opened directly by URL; the query gives the module, transaction and version.
	 */
	private static final String PAGE = "/pages/general/transactionProcess.xhtml?m=1&t=101&v=1";

	@Test
	public void addsAProcessToATransactionWithItsListsOfValues() throws Exception {
		try (WebClient client = browser()) {
			login(client, "admin", "admin123");
			HtmlPage page = open(client, PAGE);
			page = click(client, page, "procesos:create");
			// Create is refused until a transaction is chosen.
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE UNA TRANSACCIÓN ANTES DE CREAR UN PROCESO"));

			page = elegir(client, page, "procesos:transaction", "/pages/general/lov/transactionLov.xhtml", "REPORTES DE SEGURIDAD");
			// Module 1, code 200 and version 1 shown here are the TRANSACTIONMODULE,
			// TRANSACTIONCODE and TRANSACTIONVERSION matched in the database below.
			assertEquals("1 200 1 REPORTES DE SEGURIDAD", page.getHtmlElementById("procesos:transaccion").asNormalizedText());
			page = click(client, page, "procesos:create");
			page = click(client, page, "detail:aceptar");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("SELECCIONE EL PROCESO"));

			type(page, "detail:executionorder", "1");
			page = elegir(client, page, "detail:process", "/pages/general/lov/processLov.xhtml", "REGISTRO DE LAS ARMAS NUEVAS");
			assertEquals("REGISTROARMAS REGISTRO DE LAS ARMAS NUEVAS", page.getHtmlElementById("detail:nprocess").asNormalizedText());
			page = elegir(client, page, "detail:message", "/pages/general/lov/messageTemplatesLov.xhtml", "SOLICITUD {csolicitud}");
			// The flow list is only opened, so it can be checked before anything is chosen from
			// it.
			HtmlPage flujos = lista(client, page, "detail:flow", "/pages/bpm/lov/rulesLov.xhtml");
			// Flows and rules open the same lookup page, yet the rule chosen below must not appear
			// among the flows.
			assertFalse(flujos.asNormalizedText(), flujos.asNormalizedText().contains("CALCULO DEL COSTO DEL TRAMITE"));
			page = seleccionar(client, page, flujos, "FLUJO DEL DEPOSITO");
			page = elegir(client, page, "detail:rule", "/pages/bpm/lov/rulesLov.xhtml", "CALCULO DEL COSTO DEL TRAMITE");
			assertEquals("CALCULO DEL COSTO DEL TRAMITE", page.getHtmlElementById("detail:ruledesc").asNormalizedText());
			page = click(client, page, "detail:aceptar");
			page = click(client, page, "procesos:save");
			assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("TRANSACCION FINALIZADA"));

			page = click(client, page, "procesos:query");
			String row = fila(page, "procesos:table", "REGISTROARMAS").asNormalizedText();
			// The message shows as its full template text, with its placeholders as they stand.
			assertTrue(row, row.contains("REGISTRO DE LAS ARMAS NUEVAS") && row.contains("SOLICITUD {csolicitud} INGRESADA POR {user}")
					&& row.contains("FLUJO DEL DEPOSITO") && row.contains("CALCULO DEL COSTO DEL TRAMITE"));
			// The row stores codes, not descriptions: flow FLUJODEPOSITO, rule CALCULOCOSTO,
			// message '1', at sequence 1 and execution order 1.
			assertEquals(1, count("select count(*) from TGENETRANSACTIONPROCESS where TRANSACTIONMODULE = '1' and TRANSACTIONCODE = 200"
					+ " and TRANSACTIONVERSION = 1 and SEQUENCE = 1 and PROCESSCODE = 'REGISTROARMAS' and FLOWMESSAGECODE = '1'"
					+ " and PROCESSNAME = 'FLUJODEPOSITO' and RULENAME = 'CALCULOCOSTO' and EXECUTIONORDER = 1"));
		}
	}
}
