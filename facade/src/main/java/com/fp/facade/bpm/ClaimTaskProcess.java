package com.fp.facade.bpm;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;
import com.fp.stubs.bpm.Tarea;

/**
 * Clase <code>ClaimTaskProcess</code>: 2/2000/1, el usuario toma la tarea TID de la lista de su grupo.
 */
public class ClaimTaskProcess implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		final Tarea task = BpmTasks.task(request);
		BpmTasks.checkMember(request, task.getGrupo());
		final String user = request.getUser();
		BpmTasks.call(() -> BpmTasks.engine().tomar(task.getId(), user));
	}
}
