-- Datos iniciales de las pantallas (mantenimiento)

-- ------------------------------------------------------------------------------------------------
-- Procesos por transaccion (1/101/1, TransactionProcessController) y sus listas de valores
-- ------------------------------------------------------------------------------------------------

-- Procesos que se configuran en una transaccion (ProcessLovControler, processtype TRANSACTION); INICIOFLUJO
-- es de seed-bpm.sql
INSERT INTO TGENEPROCESS (PROCESSCODE, CATALOGTYPEPROCESS, CATALOGCODETYPEPROCESS, SHORTDESC) VALUES
('REGISTROARMAS', 'TRANSACTION', 'PROCESSTYPE', 'REGISTRO DE LAS ARMAS NUEVAS'),
('CAMBIOPROPIETARIO', 'TRANSACTION', 'PROCESSTYPE', 'CAMBIO DE PROPIETARIO DEL ARMA');

-- Plantillas de mensajes (MessageTemplatesLovController); cada {nombre} toma el dato del pedido (MessageManager)
INSERT INTO TGENEMESSAGETEMPLATES (MESSAGECODE, DESCRIPTION) VALUES
(1, 'SOLICITUD {csolicitud} INGRESADA POR {user}'),
(2, 'TAREA {TID} COMPLETADA POR {user}');

-- Reglas del BPM de tipo regla (R) (TbpmRulesLovController); las de tipo flujo (F) son las de seed-bpm.sql, una por
-- flujo del motor BPM
INSERT INTO TBPMRULES (COMPANYCODE, RULECODE, DESCRIPTION, FILETYPE) VALUES
(1, 'VALIDAREQUISITOS', 'VALIDACION DE LOS REQUISITOS DEL TRAMITE', 'R'),
(1, 'CALCULOCOSTO', 'CALCULO DEL COSTO DEL TRAMITE', 'R');

-- ------------------------------------------------------------------------------------------------
-- Documentos por perfil (30/31/1, MantenimientoDocumentosAlfrescoController): tipos de documento y documentos.
-- Los catalogos de los tramites (30/30/1: TIPOTRAMITE, TIPOAUTORIZACION, CATEGORIA, USOACTIVIDAD) y los
-- tramites son los de seed-solicitud.sql.
-- ------------------------------------------------------------------------------------------------
INSERT INTO TGENECATALOGDETAIL (CATALOG, CATALOGCODE, DESCRIPTION) VALUES
('SOLICITUD', 'TIPODOCUMENTO', 'DOCUMENTOS DE LA SOLICITUD'),
('ARMA', 'TIPODOCUMENTO', 'DOCUMENTOS DEL ARMA'),
('CEDULA', 'DOCUMENTO', 'CEDULA DE IDENTIDAD'),
('VOTACION', 'DOCUMENTO', 'CERTIFICADO DE VOTACION'),
('FACTURA', 'DOCUMENTO', 'FACTURA DE COMPRA');
