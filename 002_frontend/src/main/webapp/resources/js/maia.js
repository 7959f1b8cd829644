/* Funciones de la plantilla: la ayuda de la transaccion abierta, la pagina de una tarea y el refresco de la
   bandeja de tareas. */
var Maiaworkspace = {
	loadHelp : function(m, t, v, path) {
		var documento = path + '/cm:AYUDA-' + m + '-' + t + '-' + v + '.pdf';
		window.open(window.location.pathname.replace(/\/pages\/.*$/, '') + '/pages/help.xhtml?helppath='
				+ encodeURIComponent(documento), 'ayuda');
	},
	/* Abre la pagina de la tarea con su transaccion y sus parametros BPM ({K=V, ...}) en la ventana "tarea". */
	openTask : function(page, m, t, v, bpmParams) {
		window.open(window.location.pathname.replace(/\/pages\/.*$/, '') + page + '?m=' + encodeURIComponent(m) + '&t='
				+ encodeURIComponent(t) + '&v=' + encodeURIComponent(v) + '&bpmParams=' + encodeURIComponent(bpmParams), 'tarea');
	}
};
var Maia = {
	/* Refresca la bandeja de esta ventana o, desde la ventana de una tarea, la de la ventana que la abrio. */
	refreshusertasks : function() {
		if (typeof refreshTasks === 'function') {
			refreshTasks();
		} else if (window.opener && !window.opener.closed && typeof window.opener.refreshTasks === 'function') {
			window.opener.refreshTasks();
		}
	}
};
