/*
 * Coordinates inspection handling over InspecaoDAO and the element, company, insufficiency, damage
 * and message business services. Loading builds the inspection graph in stages: the DAO row first,
 * then each inspected element with its ElementoObra, insufficiencies and damages, then the
 * executor company and the messages. Web sync chooses between insert and update by resolving a
 * local code, either from the inspector code or, when that is absent, from the original code. It
 * then cascades to elements and messages. Deletion removes elements and messages before the
 * inspection itself, and most list and id queries pass straight to the DAO.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.annotation.Transactional;
import br.gov.tordetra.sunce.dnit.sgo.dao.InspecaoDAO;
import br.gov.tordetra.sunce.dnit.sgo.domain.ElementoInspecionado;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Inspecao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.validation.InspecaoValidator;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.Inject;

import java.util.List;

public class InspecaoBC implements IInspecaoBC {

    @Inject
    private IDanoElementoBC danoElementoBC;

    @Inject
    private IElementoInspecionadoBC elementoInspecionadoBC;

    @Inject
    private IElementoObraBC elementoObraBC;

    @Inject
    private IEmpresaBC empresaBC;

    @Inject
    private InspecaoDAO inspecaoDAO;

    @Inject
    private InspecaoValidator inspecaoValidator;

    @Inject
    private IInsuficienciaElementoBC insuficienciaBC;

    @Inject
    private IMensagemBC mensagemBC;

    /**
     * Método que obtem uma inspecao local através do codigo da inspecao,
     * carregando seus elementos, executor e mensagens.
     * 
     * @param codigo
     */
    @Override
    public Inspecao obter(Long codigo) {

        // The result is dereferenced below without a null check, so codigo must identify an
        // existing inspection.
        Inspecao inspecao = inspecaoDAO.obter(codigo);

        List<ElementoInspecionado> elementosInspecionados = elementoInspecionadoBC
                .buscarPorInspecao(inspecao);
        if (elementosInspecionados != null) {

            // Each element's ElementoObra is replaced by the one found through its mobile code, so
            // getElementoObra() must be non-null here. Insufficiencies and damages are looked up
            // by the element's own mobile code.
            for (ElementoInspecionado elemento : elementosInspecionados) {
                elemento.setElementoObra(elementoObraBC.buscarPorCodigoMobile(elemento
                        .getElementoObra().getCodigoMobile()));
                elemento.setInsuficienciasElemento(insuficienciaBC
                        .buscarPorElementoInspecionado(elemento.getCodigoMobile()));
                elemento.setDanosElemento(danoElementoBC.buscarPorElementoInspecionado(elemento
                        .getCodigoMobile()));

            }
            // This is set only when the lookup returned a list; a null result leaves the
            // inspection's elements as the DAO returned them.
            inspecao.setElementosInspecionados(elementosInspecionados);
        }

        // The executor is reloaded by id, which replaces the Empresa instance the DAO attached.
        if (inspecao.getExecutor() != null) {
            Empresa executor = empresaBC.findById(inspecao.getExecutor().getId());
            inspecao.setExecutor(executor);
        }
        // Messages are fetched by the inspection's code whatever the outcome of the element
        // lookup.
        inspecao.setMensagens(mensagemBC.findByInspecao(inspecao.getCodigo()), true);

        return inspecao;
    }

    /**
     * Inclui ou altera uma inspecao verificando se o codigoInspecaoInspetor ou
     * codigoOriginal ja existe no usuario. Caso exista realiza a alteracao, caso
     * contrario realiza a inclusao da inspecao.
     * 
     * @param inspecao
     * @param status
     */
    @Override
    public void persistirFromWeb(Inspecao inspecao, EnumStatus status) {
        // Example: a web inspection with codigoInspecaoInspetor 7 and no local codigo is looked up
        // by 7. If the DAO returns 12, codigo becomes 12 and the update path runs; if it returns
        // null, the insert path runs with codigo left null.
        Long codigoOriginalInspecao = inspecao.getCodigoInspecaoOriginal();
        Long codigoInspecaoInspetor = inspecao.getCodigoInspecaoInspetor();
        boolean alterar = false;
        Long codigoInspecao;

        // The status is set before either path runs, so both paths persist it.
        inspecao.setStatus(status);

        if (codigoInspecaoInspetor != null) {

            // An existing local codigo takes precedence over the lookup, and a non-null codigo
            // always leads to the update path.
            if (inspecao.getCodigo() != null) {
                codigoInspecao = inspecao.getCodigo();
            } else {
                codigoInspecao = obterIdInspecaoByIdInspecaoInspetor(codigoInspecaoInspetor);
            }

            if (codigoInspecao != null) {
                alterar = true;
                inspecao.setCodigo(codigoInspecao);
            }

        } else {

            // Without an inspector code, the original code decides the path; a null original code
            // is passed to the DAO as is.
            codigoInspecao = obterIdInspecaoByIdOriginal(codigoOriginalInspecao);

            if (codigoInspecao != null) {
                alterar = true;
                inspecao.setCodigo(codigoInspecao);
            }

        }

        if (!alterar) {
            // persistirTudo is false on both paths, so persistir writes only the inspection row,
            // and the loops that follow handle the children.
            persistir(inspecao, false);

            // Both insert loops iterate without null checks, so the element and message lists must
            // be non-null on this path.
            for (ElementoInspecionado elementoInspecionado : inspecao.getElementosInspecionados()) {
                elementoInspecionadoBC.incluir(elementoInspecionado);
            }

            for (Mensagem mensagem : inspecao.getMensagens()) {
                this.mensagemBC.incluir(inspecao, mensagem);
            }
        } else {
            // The update path also goes through persistir, using the codigo set above from the
            // resolved local code.
            persistir(inspecao, false);

            for (ElementoInspecionado elementoInspecionado : inspecao.getElementosInspecionados()) {
                this.elementoInspecionadoBC.persistirFromWeb(elementoInspecionado);
            }

            // Messages sync only when their list is non-null, whereas the element list above is
            // iterated unchecked and must be non-null.
            if (inspecao.getMensagens() != null) {
                mensagemBC.persistirFromWeb(inspecao);
            }

        }
    }

    /**
     * This public helper is not declared in IInspecaoBC. It returns the local code for an
     * inspector inspection code, or whatever the DAO yields when none matches.
     */
    public Long obterIdInspecaoByIdInspecaoInspetor(Long codigoInspecaoInspetor) {
        return inspecaoDAO.obterIdInspecaoByIdInspecaoInspetor(codigoInspecaoInspetor);
    }

    public Long obterIdInspecaoByIdOriginal(Long codigoOriginalInspecao) {
        return inspecaoDAO.obterIdInspecaoByIdOriginal(codigoOriginalInspecao);
    }

    @Override
    public List<Inspecao> listarInspecoes(Long codigoMobileObra) {
        return inspecaoDAO.listarInspecoes(codigoMobileObra);
    }

    /**
     * Persiste a inspecao, responsável por incluir ou alterar a inspecao local.
     * 
     * @param inspecao
     * @param persistirTudo - indica se a persistencia deve atualizar a referencia
     *            dos itens do objeto (elementos, mensagem).
     */
    @Override
    @Transactional
    public void persistir(Inspecao inspecao, boolean persistirTudo) {

        // The inspection row is written first, before its elements and message are saved.
        inspecaoDAO.persistir(inspecao);

        if (persistirTudo && inspecao.getElementosInspecionados() != null) {
            elementoInspecionadoBC.persistir(inspecao.getElementosInspecionados());
        }

        // When persistirTudo is true, getMensagem() must be non-null: isNew() picks incluir for a
        // new message and alterar otherwise.
        if (persistirTudo) {
            if (inspecao.getMensagem().isNew()) {
                mensagemBC.incluir(inspecao, inspecao.getMensagem());
            } else {
                mensagemBC.alterar(inspecao.getMensagem());
            }
        }
    }

    /**
     * Faz a validacao de uma inspecao.
     * 
     * @param inspecao
     */
    @Override
    public List<String> validar(Inspecao inspecao) {
        return inspecaoValidator.validar(inspecao);
    }

    @Override
    public void excluir(Inspecao inspecao) {
        // Children are removed first, elements and then messages, and the inspection row last.
        elementoInspecionadoBC.excluirByInspecao(inspecao);
        mensagemBC.excluir(inspecao);
        inspecaoDAO.excluir(inspecao);
    }

    @Override
    public void excluir(Obra obra) {
        // Inspections are found by the work's mobile code, and each one is deleted with the full
        // cascade above; an empty list deletes nothing.
        List<Inspecao> inspecoes = listarInspecoes(obra.getCodigoMobile());
        for (Inspecao inspecao : inspecoes) {
            excluir(inspecao);
        }
    }

    @Override
    public List<RegistroEnvio> listarRegistrosByStatus(EnumStatus... status) {
        // The varargs array is passed to the DAO unchanged, so a call with no statuses passes an
        // empty array.
        return inspecaoDAO.listarRegistrosByStatus(status);
    }

    @Override
    public List<Long> obterIdsInspecaoLocal(Long codigoMobileObra) {
        return inspecaoDAO.obterIdsInspecaoLocal(codigoMobileObra);
    }

    @Override
    public Long obterIdInspetorByCodigoMobile(Long codigoMobile) {
        return inspecaoDAO.obterIdInspetorByCodigoMobile(codigoMobile);
    }

    @Override
    public List<RegistroEnvio> listarRegistrosParaLiberacao() {
        return inspecaoDAO.listarRegistrosParaLiberacao();
    }

}
