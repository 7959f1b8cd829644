/* Funciones de la plantilla: la ayuda de la transaccion abierta y el refresco de la bandeja de tareas. */
var Maiaworkspace = {
	loadHelp : function(m, t, v, path) {
		var documento = path + '/cm:AYUDA-' + m + '-' + t + '-' + v + '.pdf';
		window.open(window.location.pathname.replace(/\/pages\/.*$/, '') + '/pages/help.xhtml?helppath='
				+ encodeURIComponent(documento), 'ayuda');
	}
};
var Maia = {
	refreshusertasks : function() {
		if (typeof refreshTasks === 'function') {
			refreshTasks();
		}
	}
};
