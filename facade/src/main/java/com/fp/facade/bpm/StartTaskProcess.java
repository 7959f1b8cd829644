package com.fp.facade.bpm;

import com.fp.dto.Request;
import com.fp.dto.Response;
import com.fp.facade.FacadeProcess;

/**
 * Clase <code>StartTaskProcess</code>: 2/2001/1, el usuario inicia la tarea TID que tomo.
 */
public class StartTaskProcess implements FacadeProcess {

	@Override
	public void process(Request request, Response response) throws Exception {
		final long tid = BpmTasks.task(request).getId();
		final String user = request.getUser();
		BpmTasks.call(() -> BpmTasks.engine().iniciar(tid, user));
	}
}
