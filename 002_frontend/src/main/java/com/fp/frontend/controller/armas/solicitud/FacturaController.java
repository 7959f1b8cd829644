/*
 * Builds an XML invoice ("factura") for one solicitud with the DOM API and writes it to a file in
 * a configured folder. It records the file in an invoice-history table and hands the bytes to the
 * browser as a download. generarFacturas drives the flow. It calls sacarFactura, which gathers the
 * solicitud, trámite, buyer and control-centre data, assembles header, tax, detail, payment and
 * extra-info elements through the small create/append helpers, then calls guardarAuditoria. The
 * control centre's billing sequence is shared state: each invoice reads the current value into the
 * XML, then increments and persists it before the file is written.
 */
package com.fp.frontend.controller.armas.solicitud;

import com.fp.common.logger.APPLogger;
import com.fp.dto.AbstractDataTransport;
import com.fp.frontend.controller.AbstractController;
import com.fp.frontend.controller.armas.parametros.CentroControlArmasController;
import com.fp.frontend.controller.pcustomer.PersonAddressController;
import com.fp.frontend.controller.pcustomer.PersonDetailController;
import com.fp.frontend.controller.pcustomer.PersonPhoneController;
import com.fp.frontend.controller.pgeneral.gene.CityController;
import com.fp.frontend.controller.pgeneral.gene.ParametersController;
import com.fp.persistence.commondb.data.SessionData;
import com.fp.persistence.commondb.data.ThreadFacade;
import com.fp.persistence.parmas.param.TarmCentroControl;
import com.fp.persistence.parmas.param.TarmTramite;
import com.fp.persistence.parmas.soli.TarmInvoiceHistory;
import com.fp.persistence.parmas.soli.TarmSolicitud;
import com.fp.persistence.parmas.soli.TarmSolicitudTramite;
import com.fp.persistence.pcustomer.gene.TcustPersonAddress;
import com.fp.persistence.pcustomer.gene.TcustPersonDetail;
import com.fp.persistence.pcustomer.gene.TcustPersonPhone;
import com.fp.persistence.pgeneral.gene.TgeneCity;
import com.fp.persistence.pgeneral.gene.TgeneParameters;
import com.fp.persistence.pgeneral.safe.TsafeUserDetail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.openide.util.Exceptions;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@ManagedBean
@ViewScoped
public class FacturaController extends AbstractController<AbstractDataTransport> {

    private static final long serialVersionUID = -4049698904561227471L;
    private EntityManagerFactory emf;

    /**
     * crearAuditoria assigns a fresh InvoiceHistoryController to this field before every use, so
     * the injected instance is replaced on the first audit.
     */
    @ManagedProperty(value = "#{iv}")
    private InvoiceHistoryController iv;

    private final void crearManager() {
        try {

            if (emf == null) {
                Map<String, Object> configOverrides = new HashMap<>();
                configOverrides.put("hibernate.ejb.cfgfile", "hibernateFlipMapping.cfg.xml");
                emf = Persistence.createEntityManagerFactory("local2", configOverrides);
            }

            SessionData sessionData = new SessionData();
            sessionData.setCompany(1);
            sessionData.setIsEjb(Boolean.FALSE);
            ThreadFacade.setSaveRequest(sessionData);
        } catch (Exception e) {
            APPLogger.getLogger().error(e);
        }
    }

    public FacturaController() throws Exception {
        super(AbstractDataTransport.class);
    }

    @PostConstruct
    public void postConstruct() {
    }

    /**
     * Creates an element with the given text and appends it to padre. Most leaf values of the
     * invoice are added this way, in call order, so the XML children appear in the order of the
     * calls.
     */
    public void crearAgregarHijo(Document doc, Element padre, String nombreElemento, String textoElemento) {
        Element hijo = crearElemento(doc, nombreElemento, textoElemento);
        agregarHijoPadre(doc, padre, hijo);
    }

    /**
     * Sets the attribute on elemento through an Attr node. If the element already has an attribute
     * with this name, setAttributeNode replaces it.
     */
    public void crearAtributo(Document doc, Element elemento, String nombreAtributo, String valorAtributo) {
        Attr attr = doc.createAttribute(nombreAtributo);
        attr.setValue(valorAtributo);
        elemento.setAttributeNode(attr);
    }

    /**
     * Used for the campoAdicional entries, which carry their value as text and their label in the
     * "nombre" attribute.
     */
    public void crearAgregarHijoAtributo(Document doc, Element padre, String nombreElemento, String textoElemento, String nombreAtributo, String textoAtributo) {
        Element hijo = crearElemento(doc, nombreElemento, textoElemento);
        crearAtributo(doc, hijo, nombreAtributo, textoAtributo);
        agregarHijoPadre(doc, padre, hijo);
    }

    public Element crearElemento(Document doc, String nombreElemento, String textoElemento) {
        Element elemento = doc.createElement(nombreElemento);
        elemento.setTextContent(textoElemento);
        return elemento;
    }

    public Element crearElementoSinTexto(Document doc, String nombreElemento) {
        Element elemento = doc.createElement(nombreElemento);
        return elemento;
    }

    public void agregarHijoPadre(Document doc, Element padre, Element hijo) {
        padre.appendChild(hijo);
    }

    /**
     * Adds one to the control centre's billing sequence and persists it through the given
     * controller. sacarFactura calls this right after writing the current value into "secuencia",
     * so the next invoice from the same centre gets the following number.
     */
    public void actualizarSecuenciaCcontrol(TarmCentroControl centroControl, CentroControlArmasController cac) throws Exception {
        centroControl.setSecuenciafacturacion(centroControl.getSecuenciafacturacion() + 1);

        cac.update(centroControl);
        cac.save();

    }

    /**
     * Only delegates to crearAuditoria. Any exception it raises propagates to the caller.
     */
    public void guardarAuditoria(String csoli, String user, String solicitudNumber, String tramiteNumber, String path) throws IOException, Exception {
        crearAuditoria(csoli, user, solicitudNumber, tramiteNumber, path);
    }

    /**
     * Returns the first address whose principal flag equals "Y", ignoring case. If the list is
     * null, empty or has no such entry, it returns the direccion passed in unchanged; sacarFactura
     * passes null.
     */
    public TcustPersonAddress setDireccionPrincipal(TcustPersonAddress direccion, List<TcustPersonAddress> lstdireccionDomicilio) {
        if (lstdireccionDomicilio != null && !lstdireccionDomicilio.isEmpty()) {
            for (TcustPersonAddress tcustPersonAddress : lstdireccionDomicilio) {
                if (tcustPersonAddress.getPrincipal().equalsIgnoreCase("Y")) {
                    direccion = tcustPersonAddress;
                    break;
                }
            }
        }
        return direccion;
    }

    /**
     * Picks the phone with the smallest addressnumber. On ties the earlier entry wins because only
     * a strictly smaller value replaces the current choice. For example, addressnumbers [3, 1, 1]
     * select index 1.
     */
    public TcustPersonPhone buscarTelefonoPrincipal(List<TcustPersonPhone> lstTelefonos) {
        int masBajo = 0;
        Integer index = null;
        if (lstTelefonos != null && !lstTelefonos.isEmpty()) {

            for (int j = 0; j < lstTelefonos.size(); j++) {
                if (j == 0) {
                    masBajo = lstTelefonos.get(j).getAddressnumber();
                    index = j;
                } else if (lstTelefonos.get(j).getAddressnumber() < masBajo) {
                    masBajo = lstTelefonos.get(j).getAddressnumber();
                    index = j;
                }
            }
        }
        // index stays null only when the list is null or empty, so the result is null exactly in
        // those cases.
        return index != null ? lstTelefonos.get(index) : null;
    }

    /**
     * Fills one "detalle" element with code, description, quantity, unit price, a fixed "0.00"
     * discount and the total before tax. The caller appends the impuestoItem and attaches the
     * element to "detalles".
     */
    public void generarDetalle1(Document doc, Element detalle1, String codigoPrincipal, String descripcion,
            Integer cantidad, Double precioUnitario, Double precioTotalSinImpuestos) {
        crearAgregarHijo(doc, detalle1, "codigoPrincipal", codigoPrincipal);
        crearAgregarHijo(doc, detalle1, "descripcion", descripcion);
        crearAgregarHijo(doc, detalle1, "cantidad", cantidad + "");
        crearAgregarHijo(doc, detalle1, "precioUnitario", precioUnitario.toString());
        crearAgregarHijo(doc, detalle1, "descuento", "0.00");
        crearAgregarHijo(doc, detalle1, "precioTotalSinImpuesto", precioTotalSinImpuestos.toString());

    }

    /**
     * Adds a second "detalle" for custodians. It is built like the main detail, with its own
     * impuestoItem, and appended directly to detalles. Price and quantity come from the
     * solicitud's custodian count and the trámite's custodian value.
     */
    public void generarCustodio(Document doc, TgeneParameters tCustodio, TarmSolicitud solicitud, TarmSolicitudTramite solicitudTramite, String impuesto, Integer porcentajeDescuento, Element detalles) {
        Element detalle2 = crearElementoSinTexto(doc, "detalle");
        // Keeps only the integer part of the parameter's number as the product code, e.g. a
        // numbervalue printed as "45.0" becomes "45".
        String codigoPrincipal2 = tCustodio.getNumbervalue().toString().contains(".") ? tCustodio.getNumbervalue().toString().split("\\.")[0] : tCustodio.getNumbervalue().toString();
        Integer numeroDias = solicitud != null && solicitud.getNumerodiascustodios() != null ? solicitud.getNumerodiascustodios() : null;
        Integer numeroCustodios = solicitud != null ? solicitud.getNumerocustodios() : null;
        // The parameter text is used as a format pattern with the number of custodian days as its
        // argument. numeroDias may be null, and String.format then renders it as "null" for a %s
        // or %d placeholder.
        String descripcion2 = String.format(tCustodio.getTextvalue(), numeroDias);
        // Unit price is the total custodian value divided by the custodian count, e.g. 90 / 3
        // gives 30.0. The line total is the undivided value.
        Double precioUnitario2 = solicitudTramite.getValorcustodios().doubleValue() / numeroCustodios;
        Double precioTotalSinImpuestos2 = solicitudTramite.getValorcustodios().doubleValue();

        crearAgregarHijo(doc, detalle2, "codigoPrincipal", codigoPrincipal2);
        crearAgregarHijo(doc, detalle2, "descripcion", descripcion2);
        crearAgregarHijo(doc, detalle2, "cantidad", numeroCustodios + "");
        crearAgregarHijo(doc, detalle2, "precioUnitario", precioUnitario2.toString());
        crearAgregarHijo(doc, detalle2, "descuento", "0.00");
        crearAgregarHijo(doc, detalle2, "precioTotalSinImpuesto", precioTotalSinImpuestos2.toString());

        Element impuestoItem2 = crearElementoSinTexto(doc, "impuestoItem");
        Element impueste2 = crearElementoSinTexto(doc, "impuesto");

        crearAgregarHijo(doc, impueste2, "impuesto", impuesto);
        // Receives porcentajeDescuento, which sacarFactura passes as 0.
        crearAgregarHijo(doc, impueste2, "Porcentaje", porcentajeDescuento + "");
        crearAgregarHijo(doc, impueste2, "baseImponible", precioTotalSinImpuestos2.toString());

        agregarHijoPadre(doc, impuestoItem2, impueste2);
        agregarHijoPadre(doc, detalle2, impuestoItem2);
        agregarHijoPadre(doc, detalles, detalle2);

    }

    /**
     * Returns the written XML file, named after the solicitud number inside carpetaBase. The order
     * matters: the sequence is read into the XML before it is incremented, and the audit row is
     * stored only after the transformer has written the file, because the audit reads the file's
     * content back.
     */
    public File sacarFactura(String codigoSolicitud, File carpetaBase, TsafeUserDetail tsafeUserDetail) throws Exception {
        CentroControlArmasController cac = new CentroControlArmasController();

        // Read up front but used only when the trámite has a positive custodian value.
        TgeneParameters tCustodio = ParametersController.find("CUSTODIOSFACTURA", "1");
        String noDisponible = "";
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

        // elemento raiz
        Document doc = docBuilder.newDocument();

        Element factura = doc.createElement("factura");
        doc.appendChild(factura);

        // Datos Cabecera Factura
        TarmSolicitudTramite solicitudTramite = SolicitudTramiteController.findByCSolicitud(codigoSolicitud);

        TarmSolicitud solicitud = SolicitudController.findSolicitudxcodsolicitud(codigoSolicitud);

        Integer personCode = solicitud.getPersoncode();
        TcustPersonDetail persona = PersonDetailController.find(personCode.toString());
        TgeneParameters parametroRUC = ParametersController.find("RUCCOMACO", "1");
        TarmTramite tTramite = TarmTramiteController.findSimple(solicitud.getCtramite().toString());

        String rucComaco = parametroRUC.getTextvalue();

        crearAgregarHijo(doc, factura, "ruc", rucComaco);

        TarmCentroControl centroControl = CentroControlArmasController.findPorCodigo(solicitud.getCcentrocontrol());
        // The billing point with its dashes removed, e.g. "001-002" becomes "001002". It is empty
        // when the centre or its point is null.
        String serie = centroControl != null && centroControl.getPuntofacturacion() != null ? centroControl.getPuntofacturacion().replace("-", "") : "";

        // Zero-padded to nine digits, e.g. 57 becomes "000000057".
        crearAgregarHijo(doc, factura, "secuencia", String.format("%09d", centroControl.getSecuenciafacturacion()));
        this.actualizarSecuenciaCcontrol(centroControl, cac);
        crearAgregarHijo(doc, factura, "serie", serie);

        // The issue date is the server's current date in day-month-year form, e.g. "05-03-2024".
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String fechaEmision = sdf.format(Calendar.getInstance().getTime());

        crearAgregarHijo(doc, factura, "fecha", fechaEmision);

        //Datos del Comprador
        crearAgregarHijo(doc, factura, "tipoIdComprador", persona.getIdentificationcatalog());
        crearAgregarHijo(doc, factura, "razonSocialComprador", persona.getName());
        crearAgregarHijo(doc, factura, "identificacionComprador", persona.getIdentification());
        TcustPersonAddress direccionDomicilio = null;
        // Addresses of type "1" supply direccionComprador and the city lookup. Those of type "3"
        // supply the Mail field, where only the first entry is used.
        List<TcustPersonAddress> lstdireccionDomicilio = PersonAddressController.findByPersonCodeList(personCode.toString(), "1");
        direccionDomicilio = setDireccionPrincipal(direccionDomicilio, lstdireccionDomicilio);
        List<TcustPersonAddress> lstCorreos = PersonAddressController.findByPersonCodeList(personCode.toString(), "3");
        TcustPersonAddress correo = null;
        correo = lstCorreos == null || lstCorreos.isEmpty() ? null : lstCorreos.get(0);
        TcustPersonPhone telefono = null;
        List<TcustPersonPhone> lstTelefonos = PersonPhoneController.findAll(personCode.toString(), "1");
        telefono = buscarTelefonoPrincipal(lstTelefonos);
        PersonPhoneController.find(personCode.toString(), "1");
        // valorapagar feeds totalSinImpuestos, the first tax block's base, totalFactura and the
        // payment total. The detail line uses valortramitearmas instead.
        Double valorAPagar = solicitudTramite.getValorapagar().doubleValue();
        crearAgregarHijo(doc, factura, "direccionComprador", direccionDomicilio != null ? direccionDomicilio.getAddress() : noDisponible);
        crearAgregarHijo(doc, factura, "totalSinImpuestos", valorAPagar.toString());
        crearAgregarHijo(doc, factura, "totalDescuento", "0.00");

        String impuesto = "IVA";
        int porcentajeDescuento = 0;
        Element impuestoTotal = crearElementoSinTexto(doc, "impuestoTotal");
        Element totalImpuesto1 = crearElementoSinTexto(doc, "totalImpuesto");
        // Two totalImpuesto blocks are always emitted: one at the 0 rate with the full amount as
        // base, and one with Porcentaje fixed at "12" and a base of "0.00".
        Element totalImpuesto2 = crearElementoSinTexto(doc, "totalImpuesto");
        crearAgregarHijo(doc, totalImpuesto1, "codigo", impuesto);
        crearAgregarHijo(doc, totalImpuesto1, "Porcentaje", porcentajeDescuento + "");
        crearAgregarHijo(doc, totalImpuesto1, "baseImponible", valorAPagar.toString());

        crearAgregarHijo(doc, totalImpuesto2, "codigo", impuesto);
        crearAgregarHijo(doc, totalImpuesto2, "Porcentaje", "12");
        crearAgregarHijo(doc, totalImpuesto2, "baseImponible", "0.00");

        agregarHijoPadre(doc, impuestoTotal, totalImpuesto1);
        agregarHijoPadre(doc, impuestoTotal, totalImpuesto2);
        agregarHijoPadre(doc, factura, impuestoTotal);

        crearAgregarHijo(doc, factura, "totalFactura", valorAPagar.toString());

        // Detalle Factura
        // detalles
        String[] servicios = tTramite.getServicio() != null ? tTramite.getServicio().split("-") : null;
        String codigoPrincipal = servicios != null ? servicios[0] : "";
        String descripcion = servicios != null ? servicios[1] : "";
        int cantidad = 1;
        Double precioUnitario = solicitudTramite.getValortramitearmas().doubleValue();
        Double precioTotalSinImpuestos = precioUnitario * cantidad;

        Element detalles = crearElementoSinTexto(doc, "detalles");

        Element detalle1 = crearElementoSinTexto(doc, "detalle");
        generarDetalle1(doc, detalle1, codigoPrincipal, descripcion, cantidad, precioUnitario, precioTotalSinImpuestos);

        Element impuestoItem = crearElementoSinTexto(doc, "impuestoItem");
        Element impueste = crearElementoSinTexto(doc, "impuesto");

        crearAgregarHijo(doc, impueste, "impuesto", impuesto);
        crearAgregarHijo(doc, impueste, "Porcentaje", porcentajeDescuento + "");
        crearAgregarHijo(doc, impueste, "baseImponible", precioTotalSinImpuestos + "");

        agregarHijoPadre(doc, impuestoItem, impueste);
        agregarHijoPadre(doc, detalle1, impuestoItem);
        agregarHijoPadre(doc, detalles, detalle1);

        // The custodian detail is added only for a non-null, positive custodian value, so detalles
        // holds one or two "detalle" children.
        if (solicitudTramite.getValorcustodios() != null && solicitudTramite.getValorcustodios().doubleValue() > 0) {
            generarCustodio(doc, tCustodio, solicitud, solicitudTramite, impuesto, porcentajeDescuento, detalles);
        }

        agregarHijoPadre(doc, factura, detalles);

        // Datos del pago
        Element pagos = crearElementoSinTexto(doc, "pagos");
        Element pago = crearElementoSinTexto(doc, "pago");
        String formaPago = "EF";
        crearAgregarHijo(doc, pago, "formaPago", formaPago);
        crearAgregarHijo(doc, pago, "total", valorAPagar.toString());
        agregarHijoPadre(doc, pagos, pago);
        agregarHijoPadre(doc, factura, pagos);
        String mail = correo != null ? correo.getAddress() : noDisponible;
        String telefonoFijo = telefono != null ? telefono.getPhonenumber() : noDisponible;
        // Keeps only the part after the first dash, e.g. "02-2345678" becomes "2345678". Any
        // further dash-separated parts are dropped.
        if (telefonoFijo.contains("-")) {
            telefonoFijo = telefonoFijo.split("-")[1];
        }

        TgeneCity tCiudad = null;
        // The city is looked up by the country, province, canton and city codes of the principal
        // address. Without such an address it stays empty.
        if (direccionDomicilio != null) {
            tCiudad = CityController.findOnlyOne(direccionDomicilio.getCountrycode(), direccionDomicilio.getProvincecode(), direccionDomicilio.getCantoncode(), direccionDomicilio.getCitycode());
        }

        String ciudad = tCiudad != null ? tCiudad.getDescription() : noDisponible;

        Element infoAdicional = crearElementoSinTexto(doc, "infoAdicional");
        // Each extra field is written as a campoAdicional whose "nombre" attribute labels it. An
        // unavailable value is written as the empty noDisponible string.
        crearAgregarHijoAtributo(doc, infoAdicional, "campoAdicional", mail, "nombre", "Mail");
        crearAgregarHijoAtributo(doc, infoAdicional, "campoAdicional", telefonoFijo, "nombre", "Telefono");
        crearAgregarHijoAtributo(doc, infoAdicional, "campoAdicional", ciudad, "nombre", "Ciudad");
        agregarHijoPadre(doc, factura, infoAdicional);

        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        DOMSource source = new DOMSource(doc);
        // A later invoice for the same solicitud number uses the same file name in this folder.
        File archivo = new File(carpetaBase, String.format("%s.xml", solicitud.getNumerosolicitud()));
        StreamResult result = new StreamResult(archivo);

        transformer.transform(source, result);

        // Audit errors are printed and ignored, so the invoice file is still returned when the
        // history row cannot be stored.
        try {
            guardarAuditoria(solicitud.getPk(), tsafeUserDetail.getPk().getUsercode(), solicitud.getNumerosolicitud(), solicitudTramite.getNumerotramite(), archivo.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return archivo;
    }

    /**
     * Reads the file line by line with the platform default charset and ends each line with "\n".
     * CRLF endings therefore become LF, and the result always ends with a newline unless the file
     * is empty.
     */
    public String obtenerContenidoArchivo(String archivo) throws FileNotFoundException, IOException {
        StringBuilder sb = new StringBuilder();
        String cadena;
        FileReader fileReader = new FileReader(archivo);

        BufferedReader bufferedReader = new BufferedReader(fileReader);

        while ((cadena = bufferedReader.readLine()) != null) {
            sb.append(cadena.concat("\n"));

        }
        bufferedReader.close();
        return sb.toString();
    }

    /**
     * Builds a new history row with the current timestamp and the full XML text read from path,
     * marks it new, then stages and saves it through a new InvoiceHistoryController. That
     * controller's save catches its own errors, so failures there do not reach sacarFactura.
     */
    public void crearAuditoria(String csoli, String user, String solicitudNumber, String tramiteNumber, String path) throws Exception {

        TarmInvoiceHistory tih = new TarmInvoiceHistory();
        iv = new InvoiceHistoryController();

        tih.setCsolicitud(csoli);
        tih.setUsercode(user);
        tih.setRegistrationdate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        tih.setSolicitudnumber(solicitudNumber);
        tih.setTramitenumber(tramiteNumber);
        tih.setPathfile(path);
        // Requires the file at path to exist already, which is why sacarFactura calls this after
        // the transform.
        tih.setContentfile(obtenerContenidoArchivo(path));
        System.out.println("com.fp.frontend.controller.armas.solicitud.FacturaController.crearAuditoria()<>> va a gualdal");

        tih.setIsnew(true);
        iv.update(tih);
        iv.save();
        System.out.println("com.fp.frontend.controller.armas.solicitud.FacturaController.crearAuditoria()<>> devio avel gualdado");
    }

    /**
     * Action entry point for one solicitud code. It resolves the session user and the output
     * folder, builds the invoice, then sends its bytes as application/xml under the file's name.
     * Any failure is printed and swallowed, so the page gets no download and no exception.
     */
    public void generarFacturas(String csolicitud) {
        try {
            // The user stored in the session map under "TSAFEUSERDETAIL" is passed through to the
            // audit record's user code.
            TsafeUserDetail tsafeUserDetail = (TsafeUserDetail) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("TSAFEUSERDETAIL");

            String folderPath = ParametersController.find("PATHFACTURASFRONTXML", "1").getTextvalue();

            File carpetaBase = new File(folderPath);
            // Creates the folder and any missing parents. It does nothing if the folder already
            // exists.
            carpetaBase.mkdirs();

            File arch = sacarFactura(csolicitud, carpetaBase, tsafeUserDetail);
            byte[] fileContent = Files.readAllBytes(Paths.get(arch.getAbsolutePath()));

            downloadFile(fileContent, "application/xml", arch.getName());
        } catch (Exception ex) {
            System.out.println("Error al guardar el parametro >>>> " + ex.toString());
            Exceptions.printStackTrace(ex);
        }

    }

    @Override
    protected void querydatabase() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
